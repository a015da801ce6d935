package cn.com.brivirio.twhmeeting.meeting.data.enums

/**
 * 通话状态事件
 */
class PhoneCallEvent(val state: Int)
