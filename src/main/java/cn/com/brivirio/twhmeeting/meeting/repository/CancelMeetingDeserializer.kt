/*
 * Turns a response body into a ResultData<Any> by handing the reader to the given Gson along with
 * the generic type captured by CancelMeetingResultType.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class CancelMeetingDeserializer(private val gson: Gson) : ResponseDeserializable<ResultData<Any>> {
    override fun deserialize(reader: Reader): ResultData<Any>? {
        val type = CancelMeetingResultType().type
        return gson.fromJson(reader, type)
    }
}
