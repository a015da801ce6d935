/*
 * Wraps each meeting and message backend endpoint in one static call that posts a form and reports
 * back through ApiDSL callbacks. Every method follows the same sequence. It starts a MeetingParam,
 * which already holds uid and token from the stored profile, and adds the endpoint's fields. It
 * builds an ApiDSL and runs the caller's block on it, then turns the map into a parameter list
 * with Api.genRequestParams and posts it under the meeting base URL. Fuel parses the body with a
 * per-endpoint deserializer into a typed ResultData and passes it to a per-endpoint handler, which
 * calls the ok or fail registered earlier.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingType
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.NetWorkConfig
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.MeetingListWrapper
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting
import cn.com.brivirio.twhmeeting.meeting.data.bean.RootConfig
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingConfigControl
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingQueryType
import cn.com.brivirio.twhmeeting.message.data.bean.MessageListWrapper
import cn.com.brivirio.twhmeeting.message.data.enums.MessageActionType
import cn.com.brivirio.twhmeeting.message.data.enums.MessageQueryType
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
import java.io.Reader
import org.greenrobot.eventbus.EventBus

object MeetingDataRepository {

    @JvmStatic
    fun queryMeetingInfo(id: String, function: ApiDSL<MeetingItem>.() -> Unit) {
        // MeetingParam's constructor has already put uid and token in the map, so only the
        // endpoint fields are added here.
        val param = MeetingParam()
        param["id"] = id
        val dsl = ApiDSL<MeetingItem>()
        // The caller's block must run before the request is sent, since it sets the dsl.ok and
        // dsl.fail that the handler reads when the response arrives.
        dsl.function()
        // The same list is both posted and handed to the handler for logging, so both see
        // identical parameters.
        val signedParams = Api.genRequestParams(param)
        // Builds the URL inline; it is the same base-plus-path form that post() produces for the
        // other endpoints.
        val request = NetWorkConfig.url("https://api.example/meeting" + "/mt/info").httpPost(signedParams)
        // Fuel calls the handler once the request completes, after this method has already
        // returned; nothing is returned to the caller.
        request.response(QueryMeetingInfoDeserializer(Gson()), queryMeetingInfoCallback(signedParams, dsl))
    }

    /**
     * 发起预约会议
     */
    @JvmStatic
    fun scheduleMeeting(item: MeetingItem, function: ApiDSL<MeetingItem>.() -> Unit) {
        val param = MeetingParam()
        // A null type or meeting mode puts a null value in the map rather than leaving the key
        // out.
        param["type"] = item.type?.order
        param["meetingMode"] = item.meetingMode?.mode
        param["password"] = item.password
        param["subject"] = item.subject
        // The owner nickname comes from the same stored profile as uid and token; it is null when
        // no profile or profile body is stored.
        param["ownerNickname"] = MMKV.defaultMMKV().decodeParcelable(UserProfile::class.java, "key_user_info")?.profile?.nickname
        param["reservationStartTime"] = item.reserveStartTime
        param["reservationEndTime"] = item.reserveEndTime
        // Missing user and department lists are sent as empty strings, not null; editMeeting and
        // editInviteMeetingMember do the same.
        param["userIds"] = item.userIds ?: ""
        param["deptIds"] = item.deptIds ?: ""
        val dsl = ApiDSL<MeetingItem>()
        dsl.function()
        val signedParams = Api.genRequestParams(param)
        val request = NetWorkConfig.url("https://api.example/meeting" + "/mt/createReservation").httpPost(signedParams)
        // Scheduling shares the info-query handler, since both responses parse to
        // ResultData<MeetingItem> and are routed by the same codes.
        request.response(ScheduleMeetingDeserializer(Gson()), queryMeetingInfoCallback(signedParams, dsl))
    }

    /**
     * 会议列表：置顶(banner)、当前、历史，分页并按主题或会议号搜索
     */
    @JvmStatic
    fun getMeetingList(pageNum: Int, queryType: MeetingQueryType, queryText: String?, function: ApiDSL<MeetingListWrapper>.() -> Unit) {
        val param = MeetingParam()
        // pageNum is sent as given; this method keeps no paging state and does no range check.
        param["pageNum"] = pageNum
        param["type"] = queryType.type
        param["queryText"] = queryText
        // apply(function) configures the DSL exactly as the explicit dsl.function() calls in the
        // methods above do.
        val dsl = ApiDSL<MeetingListWrapper>().apply(function)
        val signedParams = Api.genRequestParams(param)
        post("/mt/list", signedParams).response(MeetingListDeserializer(Gson()), MeetingListCallback(signedParams, dsl))
    }

    /**
     * 加入会议：后台记录参会并开始预约会议，返回会议信息(已在其他会议中时带 lastMeetingInfo)
     */
    @JvmStatic
    fun joinMeeting(item: MeetingItem, function: ApiDSL<MeetingItem>.() -> Unit) {
        val param = MeetingParam()
        param["id"] = item.meetingId
        param["meetingNum"] = item.meetingNum
        param["password"] = item.password
        val dsl = ApiDSL<MeetingItem>().apply(function)
        val signedParams = Api.genRequestParams(param)
        // texts() hands the handler string copies of each value made with toString(). For example,
        // ("password", null) arrives as ("password", "null").
        post("/mt/join", signedParams).response(JoinMeetingDeserializer(Gson()), JoinMeetingResultHandler(texts(signedParams), dsl))
    }

    /**
     * 按会议号和密码查询会议
     */
    @JvmStatic
    fun queryMeeting(password: String?, meetingNum: String?, function: ApiDSL<MeetingItem>.() -> Unit) {
        val param = MeetingParam()
        // Lookup sends only the number and password; uid and token come from MeetingParam.
        param["meetingNum"] = meetingNum
        param["password"] = password
        val dsl = ApiDSL<MeetingItem>().apply(function)
        val signedParams = Api.genRequestParams(param)
        post("/mt/query", signedParams).response(QueryMeetingDeserializer(Gson()), QueryMeetingResultHandler(texts(signedParams), dsl))
    }

    /**
     * 发起即时会议
     */
    @JvmStatic
    fun createMeeting(item: MeetingItem, function: ApiDSL<MeetingItem>.() -> Unit) {
        val param = MeetingParam()
        param["type"] = item.type?.order
        param["meetingNum"] = item.meetingNum
        param["password"] = item.password
        param["subject"] = item.subject
        param["meetingMode"] = item.meetingMode?.mode
        val dsl = ApiDSL<MeetingItem>().apply(function)
        val signedParams = Api.genRequestParams(param)
        post("/mt/create", signedParams).response(CreateMeetingDeserializer(Gson()), CreateMeetingHandler(texts(signedParams), dsl))
    }

    /**
     * 修改预约会议
     */
    @JvmStatic
    fun editMeeting(
        password: String?, subject: String?, meetingId: String?, reservationStartTime: Long, reservationEndTime: Long,
        userIds: String?, deptIds: String?, type: MeetingType?, function: ApiDSL<MeetingItem>.() -> Unit
    ) {
        val param = MeetingParam()
        param["id"] = meetingId
        param["password"] = password
        param["subject"] = subject
        // Start and end times are passed as raw Long values; no ordering between them is checked
        // here.
        param["reservationStartTime"] = reservationStartTime
        param["reservationEndTime"] = reservationEndTime
        param["userIds"] = userIds ?: ""
        param["deptIds"] = deptIds ?: ""
        param["type"] = type?.order
        val dsl = ApiDSL<MeetingItem>().apply(function)
        val signedParams = Api.genRequestParams(param)
        // toMutableList gives the handler its own copy of the list rather than the one that was
        // posted.
        post("/mt/edit", signedParams).response(EditMeetingDeserializer(Gson()), EditMeetingCallback(signedParams.toMutableList(), dsl))
    }

    /**
     * 取消预约会议
     */
    @JvmStatic
    fun cancelMeeting(id: String, type: MeetingType, function: ApiDSL<Any>.() -> Unit) {
        val param = MeetingParam()
        param["id"] = id
        param["type"] = type.order
        val dsl = ApiDSL<Any>().apply(function)
        val signedParams = Api.genRequestParams(param)
        post("/mt/cancel", signedParams).response(CancelMeetingDeserializer(Gson()), CancelMeetingHandler(texts(signedParams), dsl))
    }

    /**
     * 结束会议(后台会议实例)
     */
    @JvmStatic
    fun endMeeting(meetingId: String?, function: ApiDSL<Any>.() -> Unit) {
        val param = MeetingParam()
        // A null meetingId is placed in the map as null, and the request is still sent.
        param["id"] = meetingId
        val dsl = ApiDSL<Any>().apply(function)
        val signedParams = Api.genRequestParams(param)
        post("/mt/end", signedParams).response(EndMeetingDeserializer(Gson()), EndMeetingCallback(signedParams.toMutableList(), dsl))
    }

    /**
     * 查询会议配置；isPublic 为 false 时取本人的配置
     */
    @JvmStatic
    fun queryMeetingConfig(meetingId: String, isPublic: Boolean, function: ApiDSL<RootConfig>.() -> Unit) {
        val param = MeetingParam()
        param["meetingId"] = meetingId
        // isPublic goes in as a Boolean, leaving its text form to Api.genRequestParams.
        param["isPublic"] = isPublic
        val dsl = ApiDSL<RootConfig>().apply(function)
        val signedParams = Api.genRequestParams(param)
        post("/mt/config/query", signedParams).response(QueryMeetingConfigDeserializer(Gson()), QueryMeetingConfigCallback(signedParams, dsl))
    }

    /**
     * 提交会议配置；hostChange 为 true 时是主持人修改的全会配置
     */
    @JvmStatic
    fun addMeetingConfig(meetingId: String?, config: String, hostChange: Boolean, function: ApiDSL<Any>.() -> Unit) {
        val param = MeetingParam()
        param["meetingId"] = meetingId
        // config is sent exactly as the caller built it.
        param["config"] = config
        param["hostChange"] = hostChange
        val dsl = ApiDSL<Any>().apply(function)
        val signedParams = Api.genRequestParams(param)
        // This endpoint uses the top-level AddMeetingConfigDeserializer and
        // AddMeetingConfigCallback, which route codes the same way as queryMeetingInfoCallback.
        post("/mt/config/add", signedParams).response(AddMeetingConfigDeserializer(Gson()), AddMeetingConfigCallback(signedParams, dsl))
    }

    /**
     * 修改一项会议控制(锁定、聊天)
     */
    @JvmStatic
    fun updateMeetingConfig(settingType: MeetingConfigControl, meetingId: String, state: String, function: ApiDSL<MeetingSetting>.() -> Unit) {
        val param = MeetingParam()
        param["meetingId"] = meetingId
        // The enum's settingType field selects which control changes, and state carries its new
        // value as text.
        param["settingType"] = settingType.settingType
        param["state"] = state
        val dsl = ApiDSL<MeetingSetting>().apply(function)
        val signedParams = Api.genRequestParams(param)
        post("/mt/config/update", signedParams).response(UpdateMeetingConfigDeserializer(Gson()), UpdateMeetingConfigCallback(signedParams, dsl))
    }

    /**
     * 会中邀请成员
     */
    @JvmStatic
    fun editInviteMeetingMember(meetingId: String, deptIds: String?, userIds: String?, function: ApiDSL<String>.() -> Unit) {
        val param = MeetingParam()
        param["meetingId"] = meetingId
        param["userIds"] = userIds ?: ""
        param["deptIds"] = deptIds ?: ""
        val dsl = ApiDSL<String>().apply(function)
        val signedParams = Api.genRequestParams(param)
        post("/mt/invite/edit", signedParams)
            .response(EditInviteMeetingMemberDeserializer(Gson()), EditInviteMeetingMemberCallback(signedParams.toMutableList(), dsl))
    }

    /**
     * 共享前检查是否允许共享
     */
    @JvmStatic
    fun checkMeetingSetting(meetingId: String?, function: ApiDSL<MeetingSetting>.() -> Unit) {
        val param = MeetingParam()
        param["meetingId"] = meetingId
        val dsl = ApiDSL<MeetingSetting>().apply(function)
        val signedParams = Api.genRequestParams(param)
        post("/mt/setting/check", signedParams)
            .response(CheckMeetingSettingDeserializer(Gson()), CheckMeetingSettingHandler(texts(signedParams), dsl))
    }

    /**
     * 消息中心列表
     */
    @JvmStatic
    fun getMessageInfoList(type: MessageQueryType, pageNum: Int, function: ApiDSL<MessageListWrapper>.() -> Unit) {
        val param = MeetingParam()
        param["type"] = type.type
        // Message list paging mirrors getMeetingList: a query type plus pageNum, with no search
        // text.
        param["pageNum"] = pageNum
        val dsl = ApiDSL<MessageListWrapper>().apply(function)
        val signedParams = Api.genRequestParams(param)
        post("/msg/list", signedParams).response(MessageInfoListDeserializer(Gson()), MessageInfoListCallback(signedParams, dsl))
    }

    /**
     * 未读消息数
     */
    @JvmStatic
    fun queryMessageCount(type: MessageQueryType, function: ApiDSL<Int>.() -> Unit) {
        val param = MeetingParam()
        param["type"] = type.type
        val dsl = ApiDSL<Int>().apply(function)
        val signedParams = Api.genRequestParams(param)
        post("/msg/count", signedParams).response(QueryMessageCountDeserializer(Gson()), QueryMessageCountCallback(signedParams, dsl))
    }

    /**
     * 消息已读或清空
     */
    @JvmStatic
    fun updateMessageStatus(type: MessageQueryType, action: MessageActionType, id: String?, function: ApiDSL<String>.() -> Unit) {
        val param = MeetingParam()
        param["type"] = type.type
        param["action"] = action.type
        // id may be null, in which case the key is present with a null value.
        param["id"] = id
        val dsl = ApiDSL<String>().apply(function)
        val signedParams = Api.genRequestParams(param)
        post("/msg/update", signedParams).response(UpdateMessageStatusDeserializer(Gson()), UpdateMessageStatusCallback(texts(signedParams), dsl))
    }

    /**
     * Joins the fixed meeting base URL with path, such as "/mt/list", passes it through
     * NetWorkConfig.url and posts signedParams as the form body.
     */
    private fun post(path: String, signedParams: List<Pair<String, Any?>>) =
        NetWorkConfig.url("https://api.example/meeting" + path).httpPost(signedParams)

    /**
     * Converts each value with toString() and keeps the key order. A null value becomes the string
     * "null", and the number 2 becomes "2".
     */
    private fun texts(signedParams: List<Pair<String, Any?>>) = signedParams.map { it.first to it.second.toString() }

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
                when (data.code) {
                    100001 -> dsl.ok?.invoke(data)
                    200003 -> EventBus.getDefault().post(data)
                    else -> dsl.fail?.invoke(data)
                }
            }
            is Result.Failure -> {
                val ex = result.getException()
                // The synthetic result uses -1, the same fixed messages as
                // AddMeetingConfigCallback and null data, so fail handlers get the same shape on
                // network errors.
                val data = ResultData<MeetingItem>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(data)
                S.log("request Error = ${Api.gson.toJson(ex)}")
            }
        }
    }

    /**
     * Only the Reader overload parses. The anonymous TypeToken subclass keeps
     * ResultData<MeetingItem> as a full generic type, so Gson fills the payload as a MeetingItem.
     */
    private class QueryMeetingInfoDeserializer(val gson: Gson) : ResponseDeserializable<ResultData<MeetingItem>> {
        override fun deserialize(inputStream: InputStream): ResultData<MeetingItem>? = null
        override fun deserialize(bytes: ByteArray): ResultData<MeetingItem>? = null
        override fun deserialize(content: String): ResultData<MeetingItem>? = null
        override fun deserialize(reader: Reader): ResultData<MeetingItem>? {
            return gson.fromJson(reader, object : TypeToken<ResultData<MeetingItem>>() {}.type)
        }
    }

    /**
     * Parses the schedule response the same way as QueryMeetingInfoDeserializer, into
     * ResultData<MeetingItem>.
     */
    private class ScheduleMeetingDeserializer(val gson: Gson) : ResponseDeserializable<ResultData<MeetingItem>> {
        override fun deserialize(inputStream: InputStream): ResultData<MeetingItem>? = null
        override fun deserialize(bytes: ByteArray): ResultData<MeetingItem>? = null
        override fun deserialize(content: String): ResultData<MeetingItem>? = null
        override fun deserialize(reader: Reader): ResultData<MeetingItem>? {
            return gson.fromJson(reader, object : TypeToken<ResultData<MeetingItem>>() {}.type)
        }
    }

    /**
     * Request parameter map seeded on construction with uid and token, so each endpoint sends them
     * without setting them itself.
     */
    class MeetingParam : HashMap<String, Any?>() {
        init {
            // The profile is read from the default MMKV store on every construction, so a profile
            // saved later applies to the next request. When none is stored, both values are null.
            val profile = MMKV.defaultMMKV().decodeParcelable(UserProfile::class.java, "key_user_info")
            this["uid"] = profile?.uid
            this["token"] = profile?.token
        }
    }
}
