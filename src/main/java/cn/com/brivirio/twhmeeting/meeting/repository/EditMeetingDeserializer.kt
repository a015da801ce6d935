/*
 * Parses an edit-meeting response into ResultData of MeetingItem, using the injected Gson with
 * EditMeetingTypeToken so the payload type survives erasure.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class EditMeetingDeserializer(
    val gson: Gson
) : ResponseDeserializable<ResultData<MeetingItem>> {

    override fun deserialize(reader: Reader): ResultData<MeetingItem>? {
        return gson.fromJson(
            reader,
            EditMeetingTypeToken().type
        )
    }
}
