package cn.com.brivirio.rtclib.core.room

import cn.com.brivirio.rtclib.data.MeetingEvent

/** Hears the meeting's status changes (MeetingStatusHolder keeps them). */
typealias MeetingStatusListener = (MeetingEvent) -> Unit
