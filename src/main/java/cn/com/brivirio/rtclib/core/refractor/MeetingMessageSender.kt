/*
 * An empty abstract base class that NEMeetingMessageSender extends.
 */
package cn.com.brivirio.rtclib.core.refractor

abstract class MeetingMessageSender
