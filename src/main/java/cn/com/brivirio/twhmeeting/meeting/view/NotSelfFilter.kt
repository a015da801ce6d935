/*
 * Selector that yields false for the local member and true for others, so an ascending sort puts
 * the local member first.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.data.NEMemberWrapper
import cn.com.brivirio.rtclib.helper.MemberContext

private object NotSelfFilter : (NEMemberWrapper) -> Comparable<*>? {
    override fun invoke(wrapper: NEMemberWrapper): Comparable<*>? {
        return !MemberContext.isSelf(wrapper.member.uuid)
    }
}
