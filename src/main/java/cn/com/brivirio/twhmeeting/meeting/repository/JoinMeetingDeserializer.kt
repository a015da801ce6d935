/*
 * Parses a reply body into ResultData<MeetingItem> for Fuel. Only the Reader overload does the
 * parsing: it hands the reader to the supplied Gson along with the generic type from
 * JoinMeetingTypeToken. The stream, string and byte overloads return null, and the Response
 * overload uses the interface default.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.InputStream
import java.io.Reader

class JoinMeetingDeserializer(val gson: Gson) :
    ResponseDeserializable<ResultData<MeetingItem>> {
    override fun deserialize(inputStream: InputStream): ResultData<MeetingItem>? {
        return null
    }

    override fun deserialize(content: String): ResultData<MeetingItem>? {
        return null
    }

    override fun deserialize(bytes: ByteArray): ResultData<MeetingItem>? {
        return null
    }

    override fun deserialize(response: Response): ResultData<MeetingItem> {
        return super.deserialize(response)
    }

    override fun deserialize(reader: Reader): ResultData<MeetingItem>? {
        // A new token on each call gives Gson the full generic type. Gson returns null on empty
        // input and throws on malformed JSON.
        val type = JoinMeetingTypeToken().type
        return gson.fromJson<ResultData<MeetingItem>>(reader, type)
    }
}
