/*
 * Reacts to host callbacks on the meeting activity. Approvals set the activity's agree flag, open
 * a confirmation popup and refresh the hand-up action bar option. Invitations open the matching
 * invite popup with the operator.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope

import cn.com.brivirio.rtclib.core.room.callback.HostInviteListener
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingControlType

import kotlinx.coroutines.launch

class BaseMeetingActivityHostInviteListener(
        private val activity: BaseMeetingActivity<ViewDataBinding>
) : HostInviteListener {

    override fun agreeMic() {
        // The flag is set first, so the popup and the action bar refresh both run after it is
        // true.
        activity.agreeMyAudio = true
        activity.meetingControlManager.showPopup(MeetingControlType.AGREE_AUDIO,
                AgreeMicPopupCallback(activity), null)
        activity.updateHandUpActionBarOption()
    }

    override fun agreeVideo() {
        activity.agreeMyVideo = true
        activity.meetingControlManager.showPopup(MeetingControlType.AGREE_VIDEO,
                AgreeVideoPopupCallback(activity), null)
        activity.updateHandUpActionBarOption()
    }

    override fun inviteMic(operator: String?) {
        activity.showInviteMicPopup(operator)
    }

    override fun inviteVideo(operator: String?) {
        activity.showInviteVideoPopup(operator)
    }

    override fun inviteWBInteractive() {
        // grantPermission suspends, so it runs in the activity's lifecycle scope. With no local
        // member, a null uuid is passed through.
        activity.lifecycleScope.launch {
            MemberContext.grantPermission(RoomContext.localMember?.uuid)
        }
    }
}
