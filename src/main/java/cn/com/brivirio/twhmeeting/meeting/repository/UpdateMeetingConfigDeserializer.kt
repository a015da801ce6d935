/*
 * Reads a response into ResultData<MeetingSetting> with the caller's Gson. The type comes from
 * UpdateMeetingConfigType, so the MeetingSetting payload is built with its real type rather than
 * an erased one.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class UpdateMeetingConfigDeserializer(val gson: Gson) : ResponseDeserializable<ResultData<MeetingSetting>> {
    override fun deserialize(reader: Reader): ResultData<MeetingSetting>? {
        val type = UpdateMeetingConfigType().type
        return gson.fromJson(reader, type)
    }
}
