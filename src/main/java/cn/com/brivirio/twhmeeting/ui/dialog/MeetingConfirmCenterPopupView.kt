/*
 * Shows a centered confirmation popup with a title, one checkbox line and confirm and cancel
 * buttons, then reports the checkbox state to the caller. Callers set the text fields and
 * callbacks before the popup is created, because onCreate copies them into the bound views only
 * once. Each button dismisses the popup first and runs its callback in dismissWith's completion
 * block.
 */
package cn.com.brivirio.twhmeeting.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.toolkit.view.landscape
import cn.com.brivirio.twhmeeting.ui.R
import cn.com.brivirio.twhmeeting.ui.databinding.PopupCenterMeetingConfirmBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class MeetingConfirmCenterPopupView(context: Context) : CenterPopupView(context) {
    private lateinit var binding: PopupCenterMeetingConfirmBinding
    /**
     * Assign these before showing; changes made after onCreate has run never reach the views.
     */
    var titleText: String? = context.getString(R.string.common_dialog_title)
    var contentText: String = ""//content是一个checkBox
    var confirmText: String = context.getString(R.string.common_confirm_text)
    val cancelText: String = context.getString(R.string.common_cancel_text)
    var onClickConfirm: ((checkVal: Boolean) -> Unit)? = null
    var onClickCancel: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_center_meeting_confirm
    }

    /**
     * Landscape takes half the screen height and portrait takes 85% of the width; for example, a
     * portrait screen 1080 px wide gives 918 px.
     */
    override fun getPopupWidth(): Int {
        var width: Int
        if(context.landscape()){
            width = (ScreenUtil.getScreenHeight(context) * 0.5).toInt()
        }else{
            width = (ScreenUtil.getScreenWidth(context) * 0.85F).toInt()
        }
        return width
    }
    /**
     * Caps the height at 70% of the screen height; for example, 1920 px gives 1344 px.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtil.getScreenHeight(context) * 0.7).toInt()
    }
    override fun onCreate() {
        binding = PopupCenterMeetingConfirmBinding.bind(popupImplView)
        binding.tvDialogTitle.text = titleText
        binding.ckDialogContent.text = contentText
        binding.btnConfirmDialog.apply {
            text = confirmText
            click(750L) {
                dismissWith {
                    // The checkbox is read after the dismissal completes, and its checked state is
                    // what the caller receives.
                    onClickConfirm?.invoke(binding.ckDialogContent.isChecked)
                }
            }
        }
        binding.btnCancelDialog.apply {
            text = cancelText
            click(750L) {
                dismissWith {
                    onClickCancel?.invoke()
                }
            }
        }
    }
}
