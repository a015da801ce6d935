package cn.com.brivirio.rtclib.data

/**
 * Declares no members, so instances differ only by identity.
 */
class MeetingEvent
