/*
 * Captures the full generic type ResultData<RootConfig> at runtime so that Gson can build the
 * nested payload.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.bean.RootConfig
import com.google.gson.reflect.TypeToken

class QueryMeetingConfigType : TypeToken<ResultData<RootConfig>>()
