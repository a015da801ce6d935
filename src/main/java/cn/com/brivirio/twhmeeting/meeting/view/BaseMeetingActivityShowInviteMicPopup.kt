/*
 * Reject action for the mic invite popup, which passes type 1 and the operateBy value to the room
 * context.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.helper.RoomContext

class BaseMeetingActivityShowInviteMicPopup(
    private val operateBy: String,
) : () -> Unit {
    override fun invoke() {
        RoomContext.rejectHostInvite(1, operateBy)
    }
}
