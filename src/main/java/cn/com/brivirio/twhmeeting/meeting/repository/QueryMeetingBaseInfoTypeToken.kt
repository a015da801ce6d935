/*
 * Subclassing TypeToken keeps the full ResultData<MeetingBaseInfo> type available at runtime for
 * Gson parsing.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingBaseInfo
import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

class QueryMeetingBaseInfoTypeToken :
    TypeToken<ResultData<MeetingBaseInfo>>()
