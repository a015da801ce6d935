/*
 * Captures ResultData<Any> in a Gson TypeToken so its generic argument survives erasure.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

class CancelMeetingResultType : TypeToken<ResultData<Any>>()
