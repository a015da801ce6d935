package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.response
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.io.InputStream
import java.io.InputStreamReader
import org.greenrobot.eventbus.EventBus

object MeetingDataRepository {

    @JvmStatic
    fun queryMeetingInfo(id: String, function: ApiDSL<MeetingItem>.() -> Unit) {
        // Every MeetingParam already carries the stored uid and token. Both are null when no
        // profile is saved.
        val param = MeetingParam()
        param["id"] = id
        val dsl = ApiDSL<MeetingItem>()
        // Handlers are set before the request is sent, so ok and fail are in place when the
        // response arrives.
        dsl.function()
        // The signed list is what gets sent. The callback receives it only for logging.
        val signedParams = Api.genRequestParams(param)
        val request = ("https://api.example/meeting" + "/mt/info").httpPost(signedParams)
        request.response(QueryMeetingInfoDeserializer(Gson()), queryMeetingInfoCallback(signedParams, dsl))
    }

    /**
     * 发起预约会议
     */
    @JvmStatic
    fun scheduleMeeting(item: MeetingItem, function: ApiDSL<MeetingItem>.() -> Unit) {
        val param = MeetingParam()
        param["type"] = item.type?.order
        param["meetingMode"] = item.meetingMode?.mode
        param["password"] = item.password
        param["subject"] = item.subject
        // Null when nothing is stored under key_user_info.
        param["ownerNickname"] = MMKV.defaultMMKV().decodeParcelable(UserProfile::class.java, "key_user_info")?.profile?.nickname
        param["reservationStartTime"] = item.reserveStartTime
        param["reservationEndTime"] = item.reserveEndTime
        // Unlike the other optional fields, the id lists fall back to an empty string, so these
        // keys are never null.
        param["userIds"] = item.userIds ?: ""
        param["deptIds"] = item.deptIds ?: ""
        val dsl = ApiDSL<MeetingItem>()
        dsl.function()
        val signedParams = Api.genRequestParams(param)
        val request = ("https://api.example/meeting" + "/mt/createReservation").httpPost(signedParams)
        // The schedule response has the same ResultData<MeetingItem> shape, so the query callback
        // is reused.
        request.response(ScheduleMeetingDeserializer(Gson()), queryMeetingInfoCallback(signedParams, dsl))
    }

    /**
     * Logs the request and dispatches the result: 100001 is success, 200003 is posted on the event bus,
     * everything else (and network failures) goes to the fail callback.
     */
    private fun queryMeetingInfoCallback(
        signedParams: List<Pair<String, Any?>>?,
        dsl: ApiDSL<MeetingItem>
    ): (Request, Response, Result<ResultData<MeetingItem>, FuelError>) -> Unit = { request, _, result ->
        S.log("request Url = ${request.url}")
        signedParams?.map { S.log("request Params ${it.first} / ${it.second}") }
        when (result) {
            is Result.Success -> {
                val data: ResultData<MeetingItem> = result.get()
                S.log("request OK = ${Api.gson.toJson(data)}")
                // A 200003 response reaches neither ok nor fail; only event bus subscribers see
                // it. An unset handler drops the result.
                when (data.code) {
                    100001 -> dsl.ok?.invoke(data)
                    200003 -> EventBus.getDefault().post(data)
                    else -> dsl.fail?.invoke(data)
                }
            }
            is Result.Failure -> {
                val ex = result.getException()
                // Transport failures become code -1, so fail handlers always receive a ResultData.
                val data = ResultData<MeetingItem>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(data)
                S.log("request Error = ${Api.gson.toJson(ex)}")
            }
        }
    }

    private class QueryMeetingInfoDeserializer(val gson: Gson) : ResponseDeserializable<ResultData<MeetingItem>> {
        /**
         * Only the reader overload parses; the others return null.
         */
        override fun deserialize(inputStream: InputStream): ResultData<MeetingItem>? = null
        override fun deserialize(bytes: ByteArray): ResultData<MeetingItem>? = null
        override fun deserialize(content: String): ResultData<MeetingItem>? = null
        override fun deserialize(reader: InputStreamReader): ResultData<MeetingItem>? {
            // The anonymous TypeToken subclass keeps the MeetingItem type argument, so Gson builds
            // MeetingItem instead of a map.
            return gson.fromJson(reader, object : TypeToken<ResultData<MeetingItem>>() {}.type)
        }
    }

    private class ScheduleMeetingDeserializer(val gson: Gson) : ResponseDeserializable<ResultData<MeetingItem>> {
        override fun deserialize(inputStream: InputStream): ResultData<MeetingItem>? = null
        override fun deserialize(bytes: ByteArray): ResultData<MeetingItem>? = null
        override fun deserialize(content: String): ResultData<MeetingItem>? = null
        override fun deserialize(reader: InputStreamReader): ResultData<MeetingItem>? {
            return gson.fromJson(reader, object : TypeToken<ResultData<MeetingItem>>() {}.type)
        }
    }

    class MeetingParam : HashMap<String, Any?>() {
        init {
            val profile = MMKV.defaultMMKV().decodeParcelable(UserProfile::class.java, "key_user_info")
            this["uid"] = profile?.uid
            this["token"] = profile?.token
        }
    }
}
