/*
 * Parses a logout response body into ResultData<String> via the injected Gson, passing it the Type
 * obtained from LogoutTypeToken.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.InputStream
import java.io.InputStreamReader

/**
 * LogoutResponseDeserializer ：Https自定义返回体
 *
 * 1、使用Gson转化
 */
class LogoutResponseDeserializer(private val gson: Gson) :
    ResponseDeserializable<ResultData<String>> {
    override fun deserialize(inputStream: InputStream): ResultData<String>? {
        return null
    }

    override fun deserialize(content: String): ResultData<String>? {
        return null
    }

    override fun deserialize(bytes: ByteArray): ResultData<String>? {
        return null
    }

    /**
     * The stream, string and byte overloads all return null, so a parsed result comes only from
     * this reader overload.
     */
    override fun deserialize(reader: InputStreamReader): ResultData<String>? {
        val classType = LogoutTypeToken().type
        return gson.fromJson(reader, classType)
    }

}
