/*
 * Decodes a response body into ResultData<MessageListWrapper> with the Gson passed in. The target
 * type comes from a TypeToken subclass, so its generic argument survives erasure.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.message.data.bean.MessageListWrapper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson

import java.io.InputStream
import java.io.Reader

class MessageInfoListDeserializer(val gson: Gson): ResponseDeserializable<ResultData<MessageListWrapper>> {
    override fun deserialize(inputStream: InputStream): ResultData<MessageListWrapper>? {
        // This overload decodes nothing; only the Reader overload reads the body.
        return null
    }

    override fun deserialize(reader: Reader): ResultData<MessageListWrapper>? {
        val type = MessageInfoListResultType().type

        // Malformed JSON makes Gson throw, while an empty body yields null instead of a
        // ResultData.
        return gson.fromJson(reader, type)
    }
}
