/*
 * Turns a response Reader into ResultData<Int> through the injected Gson, using a TypeToken to
 * supply the generic type.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class QueryMessageCountDeserializer(val gson: Gson) : ResponseDeserializable<ResultData<Int>> {
    override fun deserialize(reader: Reader): ResultData<Int>? {
        val type = QueryMessageCountType().type
        return gson.fromJson(reader, type)
    }
}
