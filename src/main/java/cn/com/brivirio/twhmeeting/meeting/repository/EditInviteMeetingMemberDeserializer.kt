/*
 * Parses an edit-invited-members response into ResultData of String, using the injected Gson and
 * the generic type from EditInviteMeetingMemberTypeToken.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class EditInviteMeetingMemberDeserializer(
    val gson: Gson
) : ResponseDeserializable<ResultData<String>> {

    override fun deserialize(reader: Reader): ResultData<String>? {
        return gson.fromJson(
            reader,
            EditInviteMeetingMemberTypeToken().type
        )
    }
}
