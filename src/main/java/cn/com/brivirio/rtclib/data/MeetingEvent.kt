package cn.com.brivirio.rtclib.data

/**
 * A change of the meeting's status, as BaseMeetingRoomViewModel.updateMeetingState hands it to the
 * status listeners.
 */
class MeetingEvent(val status: MeetingStatus)
