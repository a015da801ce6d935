/*
 * Sends a control message to one member over the room's message channel, then runs the callback
 * and closes the popup.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.rtclib.core.room.data.MeetingControlMessenger
import cn.com.brivirio.toolkit.S
import com.netease.yunxin.kit.roomkit.api.NECallback

suspend fun MeetingMemberActionBottomPopupView.sendMemberMessage(uuid: String) {
    // Custom command 99 carries control message type 3 to the selected member
    roomService.getMessageChannelService()?.sendCustomMessage(
        roomId,
        uuid,
        99,
        MeetingControlMessenger.buildControlMessage(3),
        NECallback<Unit> { code, message, _ ->
            if (code != 0) {
                S.toastError(context, message ?: "error")
            }
        }
    )
    // Also reached when the channel service is null, in which case nothing is sent.
    callback?.invoke()
    dismiss()
}
