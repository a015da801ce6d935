/*
 * Suspends to lower the current member's hand and discards the result.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.rtclib.helper.MemberContext

suspend fun openWhiteBoardLowerHand() {
    MemberContext.lowerMyHand()
}
