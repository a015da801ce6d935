/*
 * Wraps a nullable MeetingStatus in a data class, which gives equality and copy support.
 */
package cn.com.brivirio.rtclib.core.room

import cn.com.brivirio.rtclib.data.MeetingStatus

data class TwhMeetingStatus(
    val status: MeetingStatus?,
)
