/*
 * Parses a create-meeting response body into ResultData of MeetingItem for Fuel, using the
 * injected Gson and the type from CreateMeetingResultType.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class CreateMeetingDeserializer(
    val gson: Gson
) : ResponseDeserializable<ResultData<MeetingItem>> {

    override fun deserialize(reader: Reader): ResultData<MeetingItem>? {
            // Returns null when the body is empty.
            return gson.fromJson(
                reader,
                CreateMeetingResultType().type
            )
        }
}
