/*
 * Turns a delete-account response into ResultData<String> for Fuel by passing the
 * InputStreamReader overload's reader to the injected Gson.
 */
package cn.com.brivirio.twhmeeting.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.InputStream
import java.io.InputStreamReader

class DeleteAccountDeserializer(private val gson: Gson) : ResponseDeserializable<Any> {
    override fun deserialize(inputStream: InputStream): Any? {
        return null
    }

    override fun deserialize(bytes: ByteArray) {

    }

    override fun deserialize(content: String) {

    }

    /**
     * DeleteAccountTypeToken keeps the generic argument, which Gson would otherwise lose to
     * erasure.
     */
    override fun deserialize(reader: InputStreamReader): Any? {
        val type = DeleteAccountTypeToken().type
        return gson.fromJson(reader, type)
    }
}
