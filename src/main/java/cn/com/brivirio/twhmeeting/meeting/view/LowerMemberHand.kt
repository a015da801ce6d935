/*
 * Lowers the local member's raised hand through MemberContext, suspending until it completes.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.helper.MemberContext

internal suspend fun lowerMemberHand() {
    MemberContext.lowerMyHand()
}
