/*
 * Parses an upload reply's JSON body into ResultData<String> with the Gson passed in, so the
 * caller can share one configured Gson instance.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStream
import java.io.Reader

class CommitFeedBackDeserializer(private val gson: Gson) : ResponseDeserializable<ResultData<String>> {

    override fun deserialize(reader: Reader): ResultData<String>? {
        // TypeToken keeps the generic String argument, which erasure would drop from a class
        // literal.
        val type = object : TypeToken<ResultData<String>>() {}.type
        // Gson returns null for an empty body and throws JsonSyntaxException on malformed JSON.
        return gson.fromJson(reader, type)
    }

    /**
     * Only the reader overload parses; the other overloads always return null.
     */
    override fun deserialize(inputStream: InputStream): ResultData<String>? {
        return null
    }

    override fun deserialize(content: String): ResultData<String>? {
        return null
    }

    override fun deserialize(bytes: ByteArray): ResultData<String>? {
        return null
    }

}
