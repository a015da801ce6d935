/*
 * Keeps ResultData<MeetingItem> as a runtime Type that JoinMeetingDeserializer passes to Gson.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

class JoinMeetingTypeToken :
    TypeToken<ResultData<MeetingItem>>()
