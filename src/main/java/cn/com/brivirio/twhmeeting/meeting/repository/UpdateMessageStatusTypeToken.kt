/*
 * Carries the full generic type ResultData<String> so Gson can deserialize into it.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData

import com.google.gson.reflect.TypeToken

class UpdateMessageStatusTypeToken: TypeToken<ResultData<String>>() {
}
