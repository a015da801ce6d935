package cn.com.brivirio.twhmeeting.meeting.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class UpdateMeetingConfigDeserializer(val gson: Gson) : ResponseDeserializable<Any> {
    override fun deserialize(reader: Reader): Any? {
        val type = UpdateMeetingConfigType().type
        // An empty response body gives null here rather than an exception.
        return gson.fromJson<Any>(reader, type)
    }
}
