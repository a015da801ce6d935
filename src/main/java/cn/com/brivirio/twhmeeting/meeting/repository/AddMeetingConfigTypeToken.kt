/*
 * Captures the full generic type ResultData<Any> for Gson parsing.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

class AddMeetingConfigTypeToken : TypeToken<ResultData<Any>>()
