/*
 * Runs the screen for confirming a WeChat account binding with an SMS code: it reads the auth
 * model and login data from the intent, starts the resend countdown, and on confirm sends the code
 * to LoginViewModel. The code-input listener stores the typed code in verifyCodeContent, which the
 * confirm handler then checks. Results come back through two LiveData streams observed in
 * initViewModel; the verify-code stream restarts the countdown, and the login stream either opens
 * HomeActivity or shows the error. refreshLoginButton locks both buttons while a login request is
 * pending, and the login observer unlocks them.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.os.Build
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.enums.CountDownType
import cn.com.brivirio.toolkit.utils.AppManager
import cn.com.brivirio.toolkit.utils.CountDownUtil
import cn.com.brivirio.toolkit.utils.ViewUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.enums.LoginMessageType
import cn.com.brivirio.twhmeeting.data.bean.AuthBindModel
import cn.com.brivirio.twhmeeting.data.bean.LoginData
import cn.com.brivirio.twhmeeting.data.bean.SendSmsType
import cn.com.brivirio.twhmeeting.databinding.ActivityBindWechatVerifyCodeBinding
import cn.com.brivirio.twhmeeting.model.LoginViewModel
import cn.com.brivirio.twhmeeting.ui.widget.VerificationCodeInput
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.hjq.bar.OnTitleBarListener
import java.util.regex.Pattern

class BindWechatVerifyCodeActivity :
    AppBaseActivity<ActivityBindWechatVerifyCodeBinding>(R.layout.activity_bind_wechat_verify_code) {

    /**
     * Scoped to this activity, so loginData and authBindModel set in initView are still there when
     * the click handlers read them later.
     */
    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * Holds the last complete code from the input widget; until the widget reports completion,
     * this value fails the six-digit check on confirm.
     */
    private var verifyCodeContent: String? = ""

    override fun initView() {
        this.binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                this@BindWechatVerifyCodeActivity.finish()
            }

            override fun onTitleClick() = Unit

            override fun onRightClick() = Unit
        })

        // Gives the avatar and confirm button transition names, so a shared-element transition
        // from a screen using the same names can animate them into place.
        ViewCompat.setTransitionName(
            this.binding.viewContentBindWechatVerifyCode.ivBindWechatAvatar,
            "options_shared_element_name_wechat_avatar"
        )

        ViewCompat.setTransitionName(
            this.binding.viewContentBindWechatVerifyCode.btnRegisterLogin,
            "options_shared_element_bind_button"
        )

        // Reads the phone number when clicked, not when set up, so it picks up the loginData
        // assigned near the end of initView.
        this.binding.viewContentBindWechatVerifyCode.btnVerificationCode.click {
            val phoneNumber = this@BindWechatVerifyCodeActivity.loginViewModel.loginData?.phone
                ?: ""

            // 使用正则表达式判断是否为手机
            val matcher =
                Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$")
                    .matcher(phoneNumber)
            // An 11-digit number with one of the listed prefixes passes; anything else, including
            // a missing phone (read as an empty string), shows a warning and closes the screen,
            // since this screen offers no way to edit the number.
            if (!matcher.matches()) {
                S.toastWarning(
                    this@BindWechatVerifyCodeActivity,
                    "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7"
                )
                this@BindWechatVerifyCodeActivity.finish()
                return@click
            }

            // Rewrites the subtitle with the number before the request, so it shows even if the
            // send fails.
            this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.tvBindWechatSubTitle.text =
                this@BindWechatVerifyCodeActivity.getString(
                    R.string.verify_code_send_tips_text, phoneNumber
                )
            // The countdown does not start here; it starts only in the verifyCodeLiveData observer
            // when the response succeeds and carries data.
            this@BindWechatVerifyCodeActivity.loginViewModel.sendVerifyCode(
                phoneNumber, SendSmsType.BIND
            )
        }

        this.binding.viewContentBindWechatVerifyCode.btnRegisterLogin.click {
            this@BindWechatVerifyCodeActivity.hideKeyboard()

            // A null code (the widget passed null on completion) exits silently, with no toast and
            // no shake.
            val verifyCode = this@BindWechatVerifyCodeActivity.verifyCodeContent ?: return@click

            // 使用正则表达式判断是否为验证码
            val matcher =
                Pattern.compile("^\\d{6}$").matcher(verifyCode)
            // Only exactly six digits pass, for example "123456"; "12345" or "12a456" shows the
            // warning and shakes the input.
            if (!matcher.matches()) {
                S.toastWarning(
                    this@BindWechatVerifyCodeActivity,
                    "\u9a8c\u8bc1\u7801\u957f\u5ea6\u4e0d\u6b63\u786e"
                )
                ViewUtil.shake(this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.viewVerifyCodeInput)
                return@click
            }

            // Disables both buttons before the request; the userInfoLiveData observer re-enables
            // them on any result.
            this@BindWechatVerifyCodeActivity.refreshLoginButton(true)

            // 检查协议是否已勾选
            if (this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.ckAgreement.isChecked) {
                // The agreement checkbox picks the login type: checked sends
                // LOGIN_TYPE_WECHAT_QR_SYN and unchecked sends LOGIN_TYPE_WECHAT_QR, so the
                // request still goes out when the box is unchecked.
                this@BindWechatVerifyCodeActivity.loginViewModel.requestLogin(
                    verifyCode, LoginMessageType.LOGIN_TYPE_WECHAT_QR_SYN
                )
            } else {
                this@BindWechatVerifyCodeActivity.loginViewModel.requestLogin(
                    verifyCode, LoginMessageType.LOGIN_TYPE_WECHAT_QR
                )
            }
        }

        // API 33 added the typed getParcelableExtra overload; older releases use the untyped call
        // with a reified type argument.
        val authBindModel = if (Build.VERSION.SDK_INT >= 33) {
            this@BindWechatVerifyCodeActivity.intent.getParcelableExtra(
                "params_wechat_auth_model",
                AuthBindModel::class.java
            )
        } else {
            this@BindWechatVerifyCodeActivity.intent.getParcelableExtra<AuthBindModel>(
                "params_wechat_auth_model"
            )
        }

        if (authBindModel != null) {
            // Stored on the view model so later login requests can use the bound account; if the
            // extra is missing, authBindModel keeps whatever value it had before.
            this@BindWechatVerifyCodeActivity.loginViewModel.authBindModel = authBindModel

            val avatarUrl = authBindModel.avatar
            if (avatarUrl != null) {
                // Shows the WeChat icon while loading, then fits the avatar inside the view and
                // crops it to a circle.
                Glide.with(this).load(avatarUrl).placeholder(R.drawable.icon_wechat_login)
                    .transform(MultiTransformation(CenterInside(), CircleCrop()))
                    .into(this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.ivBindWechatAvatar)
            }
        }

        // The listener fires only on completion, so a partly typed or later-shortened code leaves
        // the earlier value in verifyCodeContent.
        this.binding.viewContentBindWechatVerifyCode.viewVerifyCodeInput.setOnCompleteListener(
            object : VerificationCodeInput.Listener {
                override fun onComplete(content: String?) {
                    this@BindWechatVerifyCodeActivity.verifyCodeContent = content
                }
            }
        )

        // Starts a countdown as soon as the screen opens, using the seconds passed by the caller,
        // or CountDownType.TYPE_VERIFY_CODE.value when the extra is absent.
        this.sendVerificationCode(
            this@BindWechatVerifyCodeActivity.intent.getIntExtra(
                "key_verify_code_next", CountDownType.TYPE_VERIFY_CODE.value
            )
        )

        val loginData =
            if (Build.VERSION.SDK_INT >= 33) {
                this@BindWechatVerifyCodeActivity.intent.getParcelableExtra(
                    "key_user_login_data", LoginData::class.java
                )
            } else {
                // Unlike the auth model branch, this reads a plain Parcelable and casts safely, so
                // an extra of another type becomes null.
                this@BindWechatVerifyCodeActivity.intent.getParcelableExtra<Parcelable>(
                    "key_user_login_data"
                ) as? LoginData
            }

        if (loginData != null) {
            // Required by the resend handler, which reads the phone number from loginData on the
            // view model.
            this@BindWechatVerifyCodeActivity.loginViewModel.loginData = loginData
            // 格式化获取验证码提示文本
            this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.tvBindWechatSubTitle.text =
                this@BindWechatVerifyCodeActivity.getString(
                    R.string.verify_code_send_tips_text,
                    loginData.phone ?: ""
                )
        }
    }

    override fun initViewModel() {
        // Success needs both non-null data and isSuccess; the next field sets the new countdown
        // length, and desc, when present, is shown as a success toast.
        this.loginViewModel.verifyCodeLiveData.observe(this) {
            // it：ResultData<VerifyCodeInfo>
            if (it?.data != null && it.isSuccess) {
                // 需要处理倒计时的逻辑
                it.data?.let { countDownData ->
                    this@BindWechatVerifyCodeActivity.sendVerificationCode(
                        countDownData.next
                    )
                }

                // 解析提示信息
                it.desc?.let { message ->
                    S.toastSuccess(
                        this@BindWechatVerifyCodeActivity,
                        message
                    )
                }
            } else {
                // On failure only desc is shown; the button state is left unchanged, so the send
                // button stays enabled for another try.
                it?.desc?.let { message ->
                    S.toastError(
                        this@BindWechatVerifyCodeActivity,
                        message
                    )
                }
            }
        }

        this.loginViewModel.userInfoLiveData.observe(this) {
            // Clears the loading indicator and restores the buttons before the result is checked,
            // so both the success and error paths leave the UI unlocked.
            this@BindWechatVerifyCodeActivity.hideLoading()
            this@BindWechatVerifyCodeActivity.refreshLoginButton(false)
            // Code 100001 is the only success case here: it opens HomeActivity, then finishes the
            // activities that AppManager tracks, so back does not return to the login screens.
            if (it.code == 100001) {
                // 跳转首页
                HomeActivity.start(this@BindWechatVerifyCodeActivity, null)
                // 销毁界面
                AppManager.instance.finishAllActivity(false)
                return@observe
            }

            // Any other code shows desc as an error toast, if there is one, and stays on this
            // screen.
            it.desc?.let { message ->
                S.toastError(
                    this@BindWechatVerifyCodeActivity,
                    message
                )
            }
        }
    }

    /**
     * Passing true shows the loading label and disables confirm and resend; passing false restores
     * the confirm label and re-enables both buttons.
     */
    private fun refreshLoginButton(showLoading: Boolean) {
        if (showLoading) {
            this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.btnRegisterLogin.text =
                this@BindWechatVerifyCodeActivity.getString(R.string.btn_main_register_loading)
            this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.btnRegisterLogin.isEnabled =
                false
            this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.btnVerificationCode.isEnabled =
                false
        } else {
            this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.btnRegisterLogin.text =
                this@BindWechatVerifyCodeActivity.getString(R.string.common_confirm_text)
            this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.btnRegisterLogin.isEnabled =
                true
            this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.btnVerificationCode.isEnabled =
                true
        }
    }

    /**
     * Each call builds a new CountDownUtil tied to lifecycleScope, so the countdown is linked to
     * this activity's lifecycle.
     */
    private fun sendVerificationCode(seconds: Int?) {
        // On start, resend loses focus and is disabled; each tick redraws its label; on finish,
        // the plain resend label returns and the button is enabled again.
        CountDownUtil(this@BindWechatVerifyCodeActivity.lifecycleScope).startCountDown(
            downTime = seconds,
            onStart = {
                ViewUtil.clearFocusView(
                    this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.btnVerificationCode
                )
                this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.btnVerificationCode.isEnabled =
                    false
            },
            onTick = {
                val tips: String = "\u91cd\u65b0\u83b7\u53d6 ${it}S"
                val timeDesc: String = "${it}S"
                val colorId: Int? = ResourcesCompat.getColor(
                    this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.btnVerificationCode.resources,
                    R.color.common_theme_color, null
                )

                val spannableStringBuilder = SpannableStringBuilder()
                val spannableString = SpannableString(tips)

                // 找到用户所需的字体在最后展示的字符串中的位置
                val startIndex = tips.indexOf(timeDesc)
                if (colorId != null) {
                    // For a tick of 30, timeDesc is "30S" and indexOf finds it after the fixed
                    // prefix and space, so the theme color and normal style cover only those three
                    // characters.
                    spannableString.setSpan(
                        ForegroundColorSpan(colorId), startIndex, startIndex + timeDesc.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                spannableString.setSpan(
                    StyleSpan(android.graphics.Typeface.NORMAL), startIndex, startIndex + timeDesc.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(spannableString)

                this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.btnVerificationCode.text =
                    spannableStringBuilder
            },
            onFinish = {
                this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.btnVerificationCode.text =
                    "\u91cd\u65b0\u83b7\u53d6"
                this@BindWechatVerifyCodeActivity.binding.viewContentBindWechatVerifyCode.btnVerificationCode.isEnabled =
                    true
            }
        )
    }

    /**
     * Declared empty, so the activity has no static start helper here.
     */
    companion object
}
