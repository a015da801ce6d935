/*
 * File-private call that lowers the local raised hand through RoomContext.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.helper.RoomContext

private suspend fun lowerRoomHandForRole() {
    RoomContext.lowerMyHand()
}
