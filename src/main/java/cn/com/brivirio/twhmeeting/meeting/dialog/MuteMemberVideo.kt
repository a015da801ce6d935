/*
 * Acts on a member's video the same way the audio action does. If the member's video is on, it is
 * muted through the RTC controller; the button label changes only on success, and either a success
 * or an error toast is shown. Otherwise, control message code 2 goes to the member over the
 * message channel, with controlResultCallback getting the same code. The callback and dismiss
 * follow.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.rtclib.core.room.data.MeetingControlMessenger
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.business.R

internal suspend fun MeetingMemberActionBottomPopupView.muteMemberVideo() {
    if (meetingMember?.isVideoOn == true) {
        val uuid = meetingMember?.uuid
        if (uuid != null) {
            val result = rtcController.muteMemberVideo(uuid)
            if (result.isSuccess) {
                binding.btnActionVideo.text = "打开视频"
                S.toastSuccess(context, context.getString(R.string.meeting_host_mute_member_video))
            } else {
                S.toastError(context, "关闭视频失败")
            }
        }
    } else {
        val targetUuid = meetingMember?.uuid
        if (targetUuid != null) {
            roomService.getMessageChannelService()?.sendCustomMessage(
                roomId, targetUuid, 99,
                MeetingControlMessenger.buildControlMessage(2),
                controlResultCallback(2)
            )
        }
    }
    callback?.invoke()
    dismiss()
}
