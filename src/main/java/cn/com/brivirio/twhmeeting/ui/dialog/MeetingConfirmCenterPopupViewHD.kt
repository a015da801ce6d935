/*
 * Works like the non-HD confirm popup but inflates the HD layout through its own binding. Its
 * texts are read-only and keep the string-resource defaults, so callers set only the two
 * callbacks, before the popup is created. onCreate binds the views once, and each button dismisses
 * the popup before calling its callback.
 */
package cn.com.brivirio.twhmeeting.ui.dialog

import android.content.Context
import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.toolkit.view.landscape
import cn.com.brivirio.twhmeeting.ui.R
import cn.com.brivirio.twhmeeting.ui.databinding.PopupCenterMeetingConfirmHdBinding
import com.lxj.xpopup.core.CenterPopupView

class MeetingConfirmCenterPopupViewHD(context: Context) : CenterPopupView(context) {
    private lateinit var binding: PopupCenterMeetingConfirmHdBinding
    val titleText: String? = context.getString(R.string.common_dialog_title)
    val contentText: String = ""//content是一个checkBox
    val confirmText: String = context.getString(R.string.common_confirm_text)
    val cancelText: String = context.getString(R.string.common_cancel_text)

    var onClickConfirm: ((checkVal: Boolean) -> Unit)? = null
    var onClickCancel: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_center_meeting_confirm_hd
    }

    /**
     * Width is half the screen height in landscape and 85% of the screen width in portrait; for
     * example, a landscape height of 1080 px gives 540 px.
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
     * Content taller than 70% of the screen height is capped at that height.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtil.getScreenHeight(context) * 0.7).toInt()
    }
    override fun onCreate() {
        binding = PopupCenterMeetingConfirmHdBinding.bind(popupImplView)
        binding.tvDialogTitle.text = titleText
        binding.ckDialogContent.text = contentText
        binding.btnConfirmDialog.apply {
            text = confirmText
            click(750L) {
                dismissWith {
                    // Runs after dismissal and passes the checkbox's checked state.
                    onClickConfirm?.invoke(binding.ckDialogContent.isChecked)
                }
            }
        }
        binding.btnCancelDialog.apply {
            text = cancelText
            click(750L) {
                dismissWith {
                    // Cancel passes no value; if the callback is null, the popup simply closes.
                    onClickCancel?.invoke()
                }
            }
        }
    }
}
