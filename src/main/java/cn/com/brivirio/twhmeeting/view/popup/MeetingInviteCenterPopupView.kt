/*
 * Shows a centered popup of meeting invitation text. Its confirm button dismisses the popup, and
 * once the dismissal callback runs it passes the displayed text to TextExUtils.copy and shows an
 * info toast. Width and height come from the screen size, so the popup follows orientation.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.utils.TextExUtils
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.toolkit.view.landscape
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupCenterMeetingInviteBinding
import com.lxj.xpopup.core.CenterPopupView

class MeetingInviteCenterPopupView(context: Context) : CenterPopupView(context) {

    private lateinit var binding: PopupCenterMeetingInviteBinding

    override fun getImplLayoutId(): Int {
        return R.layout.popup_center_meeting_invite
    }

    override fun getMaxHeight(): Int {
        // Height is capped at 70% of screen height; for example, a 2000 px screen allows at most
        // 1400 px.
        return (0.7 * ScreenUtil.getScreenHeight(context)).toInt()
    }

    override fun getPopupWidth(): Int {
        if (context.landscape()) {
            // In landscape the width comes from screen height, so a 1080 px tall screen gives 540
            // px. In portrait it is 85% of the width, so a 1080 px wide screen gives 918 px.
            return (0.5 * ScreenUtil.getScreenHeight(context)).toInt()
        } else {
            return (0.85f * ScreenUtil.getScreenWidth(context)).toInt()
        }
    }

    override fun onCreate() {
        binding = PopupCenterMeetingInviteBinding.bind(popupImplView)
        binding.btnConfirmDialog.click(750L) {
            dismissWith {
                // The text is read inside the dismiss callback, so it is whatever the view shows
                // at that moment.
                val str = binding.tvDialogContent.text.toString()
                val context = binding.btnConfirmDialog.context
                TextExUtils.copy(context, str, str)
                S.toastInfo(context, "已复制会议邀请内容")
            }
        }
    }
}
