/*
 * Parses a response body into ResultData<String> with the given Gson. Only the Reader overload
 * does any work; the String, ByteArray and InputStream overloads return null.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson

import java.io.InputStream
import java.io.Reader

class UpdateMessageStatusDeserializer(private val gson: Gson) : ResponseDeserializable<ResultData<String>> {
    override fun deserialize(content: String): ResultData<String>? {
        return null
    }

    override fun deserialize(bytes: ByteArray): ResultData<String>? {
        return null
    }

    override fun deserialize(inputStream: InputStream): ResultData<String>? {
        return null
    }

    override fun deserialize(reader: Reader): ResultData<String>? {
        // The type token keeps the String type argument, which erasure would otherwise drop.
        return gson.fromJson(reader, UpdateMessageStatusTypeToken().type)
    }

}
