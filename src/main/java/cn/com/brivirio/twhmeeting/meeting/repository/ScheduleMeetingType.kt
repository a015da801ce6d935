/*
 * Runtime type token for ResultData<MeetingItem>; it describes the same type as
 * QueryMeetingInfoType.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

class ScheduleMeetingType : TypeToken<ResultData<MeetingItem>>()
