/*
 * Click handler for the chat input text view. It checks the activity's allowChat flag and the
 * local member's host role, then either shows a warning toast or opens the meeting chat dialog.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.toolkit.S

import com.hjq.shape.view.ShapeTextView

internal class TwhMeetingActivityInputBarrageClick(private val activity: TwhMeetingActivity) :
    Function1<ShapeTextView, Unit> {
    override fun invoke(it: ShapeTextView) {
        // Chat is blocked only when it is disabled and the user is neither host nor co-host. Hosts
        // can always open it.
        if (!activity.allowChat && !MemberContext.isSelfHostOrCoHost()) {
            S.toastWarning(activity, "会议聊天功能已关闭")
            return
        }
        activity.showMeetingChatDialogFragment()
    }
}
