/*
 * Waits, then refreshes the meeting details; cancelling the calling coroutine during the delay
 * skips the query.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import kotlinx.coroutines.delay

/**
 * 3秒后查询会议详情
 */
suspend fun BaseMeetingRoomViewModel.queryMeetingInfoAfterDelay() {
    delay(3000)
    queryMeetingInfo()
}
