/*
 * A concrete subclass of MeetingMessageSender that adds no behaviour.
 */
package cn.com.brivirio.rtclib.core.refractor

class NEMeetingMessageSender: MeetingMessageSender()
