/*
 * Selector that yields false for members sharing their screen, so an ascending sort puts them
 * ahead.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.data.NEMemberWrapper

private object NotSharingScreenFilter : (NEMemberWrapper) -> Comparable<*>? {
    override fun invoke(wrapper: NEMemberWrapper): Comparable<*>? {
        return !wrapper.member.isSharingScreen
    }
}
