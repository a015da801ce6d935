/*
 * Selector that yields false for the focused member and true for all others. Since Boolean is
 * Comparable and false orders first, an ascending sort puts the focused member ahead.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.data.NEMemberWrapper
import cn.com.brivirio.rtclib.helper.RoomContext

private object NotFocusedFilter : (NEMemberWrapper) -> Comparable<*>? {
    override fun invoke(wrapper: NEMemberWrapper): Comparable<*>? {
        return RoomContext.focus != wrapper.member.uuid
    }
}
