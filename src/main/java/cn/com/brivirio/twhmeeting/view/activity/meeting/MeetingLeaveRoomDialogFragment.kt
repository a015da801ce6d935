/*
 * A dialog with options to end the meeting, leave it, or cancel. The end option and its divider
 * are shown only when the local user is the host. Each button first runs its optional callback and
 * then closes the dialog. Tapping the content area also closes it. The callbacks and
 * isScheduleMeeting are read in initView, so they must be set before the view is initialized.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import androidx.core.view.isVisible
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentMeetingLeaveRoomBinding
import cn.com.brivirio.twhmeeting.meeting.dialog.BaseMeetingRoomDialogFragment

/**
 * 离开会议选项
 */
class MeetingLeaveRoomDialogFragment : BaseMeetingRoomDialogFragment<DialogFragmentMeetingLeaveRoomBinding>() {

    /**
     * 结束会议点击回调
     */
    var onClickMeetingDismissListener: (() -> Unit)? = null

    /**
     * 离开会议点击回调
     */
    var onClickMeetingExitListener: (() -> Unit)? = null
    /**
     * Only read in initView, where it hides the leave tip for scheduled meetings.
     */
    var isScheduleMeeting: Boolean = false

    override fun getContentLayoutId(): Int = R.layout.dialog_fragment_meeting_leave_room

    override fun initView() {
        // Set before super.initView() runs, so that call already sees the value.
        isOnlyShowContentView = true
        super.initView()
        childBinding.contentView.click {
            dismissInternal(
                false,
                false
            )
        }
        val btnMeetingDismiss = childBinding.btnMeetingDismiss
        val selfHost = MemberContext.isSelfHost()
        btnMeetingDismiss.isVisible = selfHost
        childBinding.dividerLine.isVisible = MemberContext.isSelfHost()
        btnMeetingDismiss.click(750L) {
            onClickMeetingDismissListener?.invoke()
            dismissInternal(
                false,
                false
            )
        }
        childBinding.btnMeetingExit.click {
            onClickMeetingExitListener?.invoke()
            dismissInternal(
                false,
                false
            )
        }
        childBinding.btnCancel.click {
            dismissInternal(
                false,
                false
            )
        }
        // singleOrNull returns non-null only when the members list has exactly one non-null entry.
        // So the tip shows only when one member is in the room and this is not a scheduled
        // meeting.
        childBinding.tvLeaveTip.isVisible =
            !isScheduleMeeting && RoomContext.members.singleOrNull() != null
    }

    companion object
}
