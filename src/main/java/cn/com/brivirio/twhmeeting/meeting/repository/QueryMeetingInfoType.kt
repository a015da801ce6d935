/*
 * Gives Gson the runtime type ResultData<MeetingItem>, keeping the payload type that erasure would
 * otherwise drop.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

class QueryMeetingInfoType : TypeToken<ResultData<MeetingItem>>()
