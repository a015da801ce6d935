/*
 * Parses a Fuel response body directly into ResultData<RootConfig>, using the Gson instance
 * supplied by the caller.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.bean.RootConfig
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class QueryMeetingConfigDeserializer(val gson: Gson) : ResponseDeserializable<ResultData<RootConfig>> {
    override fun deserialize(reader: Reader): ResultData<RootConfig>? {
        // The TypeToken subclass keeps the RootConfig type argument, which a plain class literal
        // would lose to erasure.
        val type = QueryMeetingConfigType().type
        return gson.fromJson(reader, type)
    }
}
