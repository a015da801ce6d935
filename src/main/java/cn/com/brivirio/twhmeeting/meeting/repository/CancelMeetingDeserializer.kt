package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.InputStreamReader

class CancelMeetingDeserializer(private val gson: Gson) : ResponseDeserializable<Any> {
    /**
     * Parses the body as ResultData<Any> despite the Any return type. Gson returns null for an
     * empty body.
     */
    override fun deserialize(reader: InputStreamReader): Any? {
        val type = CancelMeetingResultType().type
        return gson.fromJson<ResultData<Any>>(reader, type)
    }
}
