package cn.com.brivirio.twhmeeting.meeting.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class QueryMeetingConfigDeserializer(val gson: Gson) : ResponseDeserializable<Any> {
    override fun deserialize(reader: Reader): Any? {
        val type = QueryMeetingConfigType().type
        // Gson returns null for an empty body, so callers may get null.
        return gson.fromJson<Any>(reader, type)
    }
}
