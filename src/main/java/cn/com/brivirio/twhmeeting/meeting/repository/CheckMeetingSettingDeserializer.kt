/*
 * Parses a response body as ResultData<MeetingSetting>, using the TypeToken from
 * CheckMeetingSettingResultType so that Gson builds MeetingSetting objects for the nested payload
 * instead of generic maps.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class CheckMeetingSettingDeserializer(private val gson: Gson) :
    ResponseDeserializable<ResultData<MeetingSetting>> {
    override fun deserialize(reader: Reader): ResultData<MeetingSetting>? {
        val type = CheckMeetingSettingResultType().type
        return gson.fromJson<ResultData<MeetingSetting>>(reader, type)
    }
}
