/*
 * Supplies Fuel with a deserializer that reads a client-switch response body through the given
 * Gson into ResultData<ChangeClientResultInfo>.
 */
package cn.com.brivirio.twhmeeting.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.InputStream
import java.io.InputStreamReader

class SwitchClientResponseDeserializer(val gson: Gson) : ResponseDeserializable<Any> {

    override fun deserialize(content: String): Any? = null
    override fun deserialize(inputStream: InputStream): Any? = null
    override fun deserialize(bytes: ByteArray): Any? = null

    /**
     * Only this overload parses anything; the other three return null.
     */
    override fun deserialize(reader: InputStreamReader): Any? {
        val type = SwitchClientResultTypeToken().type
        return gson.fromJson(reader, type)
    }

}
