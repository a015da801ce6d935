/*
 * Holds ResultData<MeetingItem> as a runtime Type for Gson; QueryMeetingDeserializer creates one
 * on each parse.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

class QueryMeetingTypeToken :
    TypeToken<ResultData<MeetingItem>>()
