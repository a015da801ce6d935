/*
 * Parses an end-meeting response into ResultData of Any. With no concrete type, Gson fills data
 * with its default maps, lists or primitives.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class EndMeetingDeserializer(
    val gson: Gson
) : ResponseDeserializable<ResultData<Any>> {

    override fun deserialize(reader: Reader): ResultData<Any>? {
        return gson.fromJson(
            reader,
            EndMeetingTypeToken().type
        )
    }
}
