/*
 * Deletes the whiteboard-drawable property from the local member, but only when MemberContext
 * reports that member as drawable. It suspends around the room service call.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.core.room.property.WhiteboardDrawableProperty
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext

suspend fun releaseWhiteboardDrawable() {
    if (MemberContext.isWhiteboardDrawable(RoomContext.localMember)) {
        // A null local member or null uuid makes this a silent no-op, even if the check above
        // passed.
        RoomContext.localMember?.uuid?.let { uuid ->
            RoomContext.roomService.deleteMemberProperty(
                uuid,
                WhiteboardDrawableProperty.key
            )
        }
    }
}
