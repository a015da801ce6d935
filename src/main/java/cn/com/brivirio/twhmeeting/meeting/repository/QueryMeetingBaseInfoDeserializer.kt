package cn.com.brivirio.twhmeeting.meeting.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.Reader

class QueryMeetingBaseInfoDeserializer : ResponseDeserializable<Any> {
    override fun deserialize(reader: Reader): Any? {
        QueryMeetingBaseInfoTypeToken().type
        // No Gson instance is held here, so deserialization always fails.
        throw NullPointerException()
    }
}
