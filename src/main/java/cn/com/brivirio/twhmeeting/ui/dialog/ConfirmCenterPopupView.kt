/*
 * Shows a centered confirm dialog. Its title, message, button labels and callbacks are set as
 * properties before it is shown, then copied into the bound layout in onCreate. Each button
 * dismisses the popup and runs its callback through dismissWith, which passes the callback to run
 * after dismissal. An empty label hides that button, and the divider shows only when both buttons
 * are visible.
 */
package cn.com.brivirio.twhmeeting.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.toolkit.view.landscape
import cn.com.brivirio.twhmeeting.ui.R
import cn.com.brivirio.twhmeeting.ui.databinding.PopupCenterConfirmBinding

import com.drake.spannable.movement.ClickableMovementMethod
import com.lxj.xpopup.core.CenterPopupView

class ConfirmCenterPopupView(context: Context) : CenterPopupView(context) {

    var titleText: String? = context.getString(R.string.common_dialog_title)
    var contentText: CharSequence = ""
    var confirmText: String = context.getString(R.string.common_confirm_text)
    var cancelText: String = context.getString(R.string.common_cancel_text)

    var onClickConfirm: (() -> Unit)? = null

    var onClickCancel: (() -> Unit)? = null

    private lateinit var binding: PopupCenterConfirmBinding

    override fun getImplLayoutId(): Int {
        return R.layout.popup_center_confirm
    }

    /**
     * Caps the dialog at 70% of the screen height. For example, a 2000 px screen gives a 1400 px
     * limit.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtil.getScreenHeight(context) * 0.7).toInt()
    }

    /**
     * In landscape the width is half the screen height. In portrait it is 85% of the screen width,
     * so 1080 px gives 918 px.
     */
    override fun getPopupWidth(): Int {
        return if (context.landscape()) {
            (ScreenUtil.getScreenHeight(context) * .5).toInt()
        } else {
            (ScreenUtil.getScreenWidth(context) * 0.85f).toInt()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        binding = PopupCenterConfirmBinding.bind(popupImplView)
        binding.tvDialogTitle.text = titleText

        // Lets clickable spans inside contentText respond to taps.
        binding.tvDialogContent.movementMethod = ClickableMovementMethod()
        binding.tvDialogContent.text = contentText

        val confirmText = confirmText
        binding.btnConfirmDialog.text = confirmText
        binding.btnConfirmDialog.click(750, block = {
            dismissWith {
                onClickConfirm?.invoke()
            }
        })

        binding.layoutCancel.visibility = if (cancelText.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.layoutConfirm.visibility = if (confirmText.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // With a single button there is nothing to separate, so the divider is hidden.
        binding.btnDivider.visibility =
            if (binding.layoutCancel.visibility == View.GONE || binding.layoutConfirm.visibility == View.GONE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.btnCancelDialog.text = cancelText
        binding.btnCancelDialog.click(750, block = {
            dismissWith {
                onClickCancel?.invoke()
            }
        })
    }

    /**
     * Same as assigning contentText, limited to a String. It has to be called before onCreate for
     * the text to appear.
     */
    fun setContentText(content:String){
        contentText = content
    }
}
