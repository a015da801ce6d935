/*
 * Acts on a member's audio from the member action popup. If the member's audio is on, it is muted
 * through the RTC controller. Otherwise, control message code 1 is sent to that member over the
 * room's message channel. In both cases the callback runs and the popup closes.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.rtclib.core.room.data.MeetingControlMessenger
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.business.R

internal suspend fun MeetingMemberActionBottomPopupView.muteMemberAudio() {
    if (meetingMember?.isAudioOn == true) {
        val uuid = meetingMember?.uuid
        if (uuid != null) {
            val result = rtcController.muteMemberAudio(uuid)
            if (result.isSuccess) {
                // The button label and the toast change only when the mute succeeds, so a failed
                // mute leaves the label as it was and shows nothing.
                binding.btnActionAudio.text = "解除静音"
                S.toastSuccess(context, context.getString(R.string.meeting_host_mute_member_audio))
            }
        }
    } else {
        val targetUuid = meetingMember?.uuid
        if (targetUuid != null) {
            roomService.getMessageChannelService()?.sendCustomMessage(
                roomId, targetUuid, 99,
                MeetingControlMessenger.buildControlMessage(1),
                controlResultCallback(1)
            )
        }
    }
    callback?.invoke()
    dismiss()
}
