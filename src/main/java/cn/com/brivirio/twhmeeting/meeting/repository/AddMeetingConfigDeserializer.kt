/*
 * Parses the add-config response body with the given Gson into ResultData<Any>, using
 * AddMeetingConfigTypeToken for the generic type. Only the Reader overload parses; the stream,
 * byte and string overloads return null.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.InputStream
import java.io.Reader

class AddMeetingConfigDeserializer(val gson: Gson) : ResponseDeserializable<ResultData<Any>> {
    override fun deserialize(inputStream: InputStream): ResultData<Any>? = null
    override fun deserialize(bytes: ByteArray): ResultData<Any>? = null
    override fun deserialize(content: String): ResultData<Any>? = null
    override fun deserialize(reader: Reader): ResultData<Any>? {
        return gson.fromJson(reader, AddMeetingConfigTypeToken().type)
    }
}
