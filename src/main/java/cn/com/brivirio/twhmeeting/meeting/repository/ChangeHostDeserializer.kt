package cn.com.brivirio.twhmeeting.meeting.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.Reader

/**
 * Takes no Gson instance, unlike the other deserializers in this package.
 */
class ChangeHostDeserializer : ResponseDeserializable<Any> {
    override fun deserialize(reader: Reader): Any? {
        ChangeHostResultType().type
        // No Gson instance is available here, so parsing always fails
        throw NullPointerException()
    }
}
