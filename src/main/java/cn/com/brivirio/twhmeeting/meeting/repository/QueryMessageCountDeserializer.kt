package cn.com.brivirio.twhmeeting.meeting.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class QueryMessageCountDeserializer(val gson: Gson) : ResponseDeserializable<Any> {
    override fun deserialize(reader: Reader): Any? {
        val type = QueryMessageCountType().type
        // The token supplies the full generic type. Gson yields null on an empty body.
        return gson.fromJson<Any>(reader, type)
    }
}
