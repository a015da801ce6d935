/*
 * Shows a centred privacy-statement popup whose text views are filled in onCreate from string
 * resources, with the agreement and policy titles inserted in 《》 brackets. onSpanPrivacyContent
 * turns each bracketed title into a theme-coloured clickable span that passes its LicenseInfo to
 * onClickAgreementEvent. The two LicenseInfo fields are read only in onCreate, so they must be set
 * before the popup is created; the callbacks are read at tap time. Confirm and cancel both write
 * the choice to the default MMKV under "key_agree_privacy", then run their callback.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context

import androidx.core.content.res.ResourcesCompat

import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.data.bean.LicenseInfo
import cn.com.brivirio.twhmeeting.databinding.PopupCenterPrivacyStatementBinding

import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.mmkv.MMKV

class PrivacyStatementPopupView(context: Context) : CenterPopupView(context) {

    val mmkv: MMKV = MMKV.defaultMMKV()

    /**
     * Bound at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PopupCenterPrivacyStatementBinding

    var onClickConfirm: (() -> Unit)? = null

    var onClickCancel: (() -> Unit)? = null

    /**
     * Receives the LicenseInfo of the highlighted title that was tapped; this is null when the
     * matching field was never set.
     */
    var onClickAgreementEvent: ((LicenseInfo?) -> Unit)? = null

    /**
     * When null, the built-in default title is shown and a tap on it reports null.
     */
    var agreementType: LicenseInfo? = null

    var agreementPolicyType: LicenseInfo? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_center_privacy_statement
    }

    override fun onCreate() {

        binding = PopupCenterPrivacyStatementBinding.bind(popupImplView)

        // Each bracketed string is built once so that the same text is both inserted into the
        // resources and searched for when adding spans.
        val agreementTitle = agreementType?.title ?: "示例会议用户协议"
        val agreementSpanStr = "《$agreementTitle》"
        val agreementPolicyTitle = agreementPolicyType?.title ?: "示例会议隐私政策"
        val agreementPolicySpanStr = "《$agreementPolicyTitle》"

        binding.apply {
            tvPrivacyStatementDescription.run {
                val content = resources.getString(
                    R.string.app_privacy_statement_description_text,
                    agreementSpanStr,
                    agreementPolicySpanStr
                )
                // Each view with clickable spans gets a ClickableMovementMethod so that taps on
                // the spans reach their handlers.
                movementMethod = ClickableMovementMethod()
                // Spanning runs twice, and the second pass works on the first pass's result, so
                // both titles end up highlighted, each tied to its own LicenseInfo.
                val spanText = onSpanPrivacyContent(content, agreementSpanStr, agreementType)
                val fullSpanText =
                    onSpanPrivacyContent(spanText, agreementPolicySpanStr, agreementPolicyType)
                text = fullSpanText
            }
            tvPrivacyStatementSub1.text =
                tvPrivacyStatementSub1.resources.getString(R.string.app_privacy_statement_sub_1)
            tvPrivacyStatementSub2.run {
                movementMethod = ClickableMovementMethod()
                val subContent = resources.getString(
                    R.string.app_privacy_statement_sub_2,
                    agreementPolicySpanStr
                )
                val subSpanText = onSpanPrivacyContent(
                    subContent,
                    agreementPolicySpanStr,
                    agreementPolicyType
                )
                text = subSpanText
            }
            tvPrivacyStatementSub3.run {
                movementMethod = ClickableMovementMethod()
                val subContent = resources.getString(
                    R.string.app_privacy_statement_sub_3,
                    agreementPolicySpanStr
                )
                val subSpanText = onSpanPrivacyContent(
                    subContent,
                    agreementPolicySpanStr,
                    agreementPolicyType
                )
                text = subSpanText
            }
            tvPrivacyStatementSub4.text =
                tvPrivacyStatementSub4.resources.getString(R.string.app_privacy_statement_sub_4)
            tvPrivacyStatementSub5.run {
                movementMethod = ClickableMovementMethod()
                val subContent = resources.getString(
                    R.string.app_privacy_statement_sub_5,
                    agreementPolicySpanStr
                )
                val subSpanText = onSpanPrivacyContent(
                    subContent,
                    agreementPolicySpanStr,
                    agreementPolicyType
                )
                text = subSpanText
            }
            // dismissWith runs the block after the popup has closed, so the flag is written and
            // the callback fires only once dismissal finishes.
            btnConfirmDialog.click {
                dismissWith {
                    mmkv.encode("key_agree_privacy", true)
                    onClickConfirm?.invoke()
                }
            }
            btnCancelDialog.click {
                dismissWith {
                    // Declining stores an explicit false rather than leaving the key absent.
                    mmkv.encode("key_agree_privacy", false)
                    onClickCancel?.invoke()
                }
            }
        }

    }

    /**
     * Wraps every match of spanStr, compiled as a Regex, in a theme-coloured HighlightSpan whose
     * tap passes type to onClickAgreementEvent. The handler is looked up at tap time.
     */
    fun onSpanPrivacyContent(
        content: CharSequence,
        spanStr: String,
        type: LicenseInfo?
    ): CharSequence {
        return content.replaceSpan(Regex(spanStr)) {
            HighlightSpan(
                ResourcesCompat.getColor(
                    resources,
                    R.color.common_theme_color,
                    null
                )
            ) {
                onClickAgreementEvent?.invoke(type)
            }
        }
    }

    /**
     * For example, a 1080 px wide screen gives (1080 * 0.85).toInt() = 918 px.
     */
    override fun getPopupWidth(): Int {
        return (ScreenUtil.getScreenWidth(context) * 0.85).toInt()
    }

    /**
     * For example, a 2400 px tall screen gives (2400 * 0.7).toInt() = 1680 px.
     */
    override fun getPopupHeight(): Int {
        return (ScreenUtil.getScreenHeight(context) * 0.7).toInt()
    }
}
