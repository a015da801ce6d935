/*
 * Suspends while RoomContext lowers the current user's hand, so it must be called from a
 * coroutine.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.helper.RoomContext

suspend fun lowerHandOnWhiteBoardAuth() {
    RoomContext.lowerMyHand()
}
