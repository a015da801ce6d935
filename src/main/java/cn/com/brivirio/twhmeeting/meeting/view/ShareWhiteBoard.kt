/*
 * Toggles whiteboard sharing. If the local member is already sharing, it stops and reports false.
 * Otherwise it starts and reports the result, then enables drawing only after a successful start.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.core.room.MeetingKit
import cn.com.brivirio.rtclib.helper.RoomContext

internal suspend fun shareWhiteBoard(start: (Boolean) -> Unit) {
    if (RoomContext.localMember?.isSharingWhiteboard == true) {
        MeetingKit.get().stopWhiteboardShare()
        start(false)
    } else {
        val result = MeetingKit.get().startWhiteboardShare()
        start(result.isSuccess)
        if (result.isSuccess) {
            MeetingKit.get().setEnableDraw(true)
        }
    }
}
