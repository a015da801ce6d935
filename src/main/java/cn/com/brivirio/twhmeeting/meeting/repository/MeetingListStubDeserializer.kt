package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.MeetingListWrapper

import com.github.kittinunf.fuel.core.ResponseDeserializable

import java.io.InputStream
import java.io.Reader

class MeetingListStubDeserializer: ResponseDeserializable<ResultData<MeetingListWrapper>> {
    /**
     * Returning null here leaves all decoding to the reader overload.
     */
    override fun deserialize(inputStream: InputStream): ResultData<MeetingListWrapper>? {
        return null
    }

    override fun deserialize(reader: Reader): ResultData<MeetingListWrapper>? {
        val type = MeetingListStubResultType().type

        // resolves the result type but has no Gson to read with, so it always fails
        throw NullPointerException()
    }
}
