/*
 * Decodes a response body into ResultData<MeetingListWrapper> with the Gson passed in. The target
 * type comes from a TypeToken subclass, so its generic argument survives erasure.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.MeetingListWrapper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson

import java.io.InputStream
import java.io.Reader

class MeetingListDeserializer(val gson: Gson): ResponseDeserializable<ResultData<MeetingListWrapper>> {
    override fun deserialize(inputStream: InputStream): ResultData<MeetingListWrapper>? {
        // This overload decodes nothing; only the Reader overload reads the body.
        return null
    }

    override fun deserialize(reader: Reader): ResultData<MeetingListWrapper>? {
        val type = MeetingListResultType().type

        // Malformed JSON makes Gson throw, while an empty body yields null.
        return gson.fromJson(reader, type)
    }
}
