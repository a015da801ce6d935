/*
 * Deserializer whose stream path yields null and whose reader path throws
 * UnsupportedOperationException; MQTTApi.post supplies its own instead.
 */
package com.pelritra.mqttkit.net

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader

class MQTTApiPostResponseDeserializer : ResponseDeserializable<Any> {
    override fun deserialize(inputStream: InputStream): Any? = null

    override fun deserialize(reader: Reader): Any? = throw UnsupportedOperationException()

}
