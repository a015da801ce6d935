/*
 * Routes a toggle from the mobile member dialog to the meeting activity: type 0 switches the local
 * microphone, type 1 the local camera, and every other type opens a two-button confirmation popup
 * about cancelling a raised hand.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.ui.dialog.common.MobileDialogKit
import cn.com.brivirio.twhmeeting.view.fragment.dialog.MeetingMemberDialogMobileFragment

/**
 * 会议成员切换监听
 * type=0 麦克风，1 摄像头，其他 取消举手确认
 */
internal class MeetingMemberToggleListener(
    private val activity: TwhMeetingActivity,
    private val fragment: MeetingMemberDialogMobileFragment,
) : Function2<Int, Boolean, Unit> {
    override fun invoke(type: Int, open: Boolean) {
        when (type) {
            0 -> {
                // The open flag is passed straight through, and the second argument is false for
                // both media toggles.
                activity.toggleMyAudio(open, false)
            }
            1 -> {
                activity.toggleMyVideo(open, false)
            }
            else -> {
                // Here the open flag is ignored, and the right button's action is handled by
                // CancelHandUpConfirmListener.
                MobileDialogKit.buildBothButtonPopup(
                    fragment.requireContext(),
                    fragment.requireContext()
                        .getString(R.string.meeting_want_cancel_handup),
                    rightText = "确定",
                    rightListener = CancelHandUpConfirmListener(fragment)
                ).show()
            }
        }

    }
}
