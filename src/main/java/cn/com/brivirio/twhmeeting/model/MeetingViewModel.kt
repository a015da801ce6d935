/*
 * Holds the LiveData streams a meeting UI observes and runs list queries and the join, create,
 * schedule, edit and cancel flows through MeetingDataRepository and the TwhMeeting SDK. Repository
 * calls take ok and fail lambdas that write straight into these LiveData fields; failures
 * generally go to errorLiveData with a fallback message when the server gives no desc. Joining is
 * a chain: joinMeeting or createNewMeeting asks the server, then either hands back RoomParams
 * through existOldMeetingLiveData or calls joinRoom, which enters the RTC room and publishes
 * startMeetingLiveData. The lambdas set value directly, and LiveData only allows that on the main
 * thread, so the callbacks must run there.
 */
package cn.com.brivirio.twhmeeting.model

import android.app.Activity
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.MeetingStatusHolder
import cn.com.brivirio.rtclib.core.room.data.RoomParams
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingOption
import cn.com.brivirio.rtclib.data.MeetingParams
import cn.com.brivirio.rtclib.data.MeetingType
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.State
import cn.com.brivirio.toolkit.ActivityCollector
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.base.data.enums.JoinType
import cn.com.brivirio.twhmeeting.base.data.livedata.SingleLiveData
import cn.com.brivirio.twhmeeting.base.model.BaseViewModel
import cn.com.brivirio.twhmeeting.meeting.data.MeetingListWrapper
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import cn.com.brivirio.twhmeeting.meeting.data.bean.HomeBannerItem
import cn.com.brivirio.twhmeeting.meeting.data.enums.BannerType
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingQueryType
import cn.com.brivirio.twhmeeting.meeting.repository.MeetingDataRepository
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class MeetingViewModel : BaseViewModel() {

    /**
     * Holds the history list from getMeetingInfoList and MeetingHistoryListSuccess; it is set to
     * null when the history query fails.
     */
    val meetingHistoryLiveData = SingleLiveData<MeetingListWrapper?>()

    /**
     * Holds the list from MEETING_QUERY_TYPE_CURRENT queries; it is set to null when that query
     * fails.
     */
    val meetingReserveLiveData = MutableLiveData<MeetingListWrapper?>()

    /**
     * Holds the banner items; a failed or empty banner query still yields one BANNER_TYPE_TIME
     * item.
     */
    val meetingBannerLiveData = MutableLiveData<List<HomeBannerItem>>()

    /**
     * Holds the result of queryMeetingInfo; it is null for a blank id or a failed request.
     */
    val meetingItemLiveData = MutableLiveData<MeetingItem?>()

    /**
     * Holds (success, message) for cancelMeeting; the message is the server desc or a fallback
     * text.
     */
    val cancelMeetingItemLiveData = SingleLiveData<Pair<Boolean, String>>()

    val saveMeetingItemLiveData = SingleLiveData<Pair<Boolean, String>>()

    /**
     * Receives the auth listener's code, and the message of a 401 error from joinRoom.
     */
    val logoutLiveData = SingleLiveData<String?>()

    /**
     * Set when a room is joined or a schedule call returns data; it carries the item and option
     * used.
     */
    val startMeetingLiveData = MutableLiveData<RoomParams>()

    /**
     * Also set to ResultData(-1, "", "", null) when joinMeeting returns to a meeting that is
     * already open.
     */
    val errorLiveData = SingleLiveData<ResultData<String>>()

    val rebootAppLiveData = SingleLiveData<String>()

    /**
     * Set when the server reports a previous meeting (lastMeetingInfo) or create returns
     * JoinType.TYPE_EXIST, instead of joining right away.
     */
    val existOldMeetingLiveData = SingleLiveData<RoomParams>()

    fun getMeetingInfoList(
        page: Int,
        meetingQueryType: MeetingQueryType,
        queryText: String?,
    ) {
        // Results are routed by query type; types other than banner, history and current are
        // ignored on both success and failure.
        MeetingDataRepository.getMeetingList(page, meetingQueryType, queryText) {
            ok = { d ->
                when (meetingQueryType) {
                    // Starts with a single time banner so the banner is never empty when there are
                    // no meetings.
                    MeetingQueryType.MEETING_QUERY_TYPE_BANNER -> {
                        val list = ArrayList<HomeBannerItem>()
                        list.add(
                            HomeBannerItem(
                                BannerType.BANNER_TYPE_TIME,
                                null
                            )
                        )
                        // The placeholder is dropped only if rows is non-empty, e.g. 2 groups with
                        // 3 and 0 meetingRows give 3 BANNER_TYPE_MEETING items; if rows is
                        // non-empty but every group has no meetingRows, the list ends up empty.
                        if (d?.data != null) {
                            if (d.data!!.rows.isNotEmpty()) {
                                list.clear()
                            }
                            for (group in d.data!!.rows) {
                                for (item in group.meetingRows) {
                                    list.add(
                                        HomeBannerItem(
                                            BannerType.BANNER_TYPE_MEETING,
                                            item
                                        )
                                    )
                                }
                            }
                        }
                        meetingBannerLiveData.value = list
                    }

                    MeetingQueryType.MEETING_QUERY_TYPE_HISTORY -> {
                        meetingHistoryLiveData.value = d?.data
                    }

                    MeetingQueryType.MEETING_QUERY_TYPE_CURRENT -> {
                        meetingReserveLiveData.value = d?.data
                    }

                    else -> {
                    }
                }
            }
            // The error is published first; then the target LiveData is reset, the banner to the
            // lone time item and the lists to null.
            fail = { d ->
                errorLiveData.value = ResultData(
                    d.code,
                    d.msg,
                    d.desc ?: "会议列表信息获取失败",
                    null
                )
                when (meetingQueryType) {
                    MeetingQueryType.MEETING_QUERY_TYPE_BANNER -> {
                        val list = ArrayList<HomeBannerItem>()
                        list.add(
                            HomeBannerItem(
                                BannerType.BANNER_TYPE_TIME,
                                null
                            )
                        )
                        meetingBannerLiveData.value = list
                    }

                    MeetingQueryType.MEETING_QUERY_TYPE_HISTORY -> {
                        meetingHistoryLiveData.value = null
                    }

                    MeetingQueryType.MEETING_QUERY_TYPE_CURRENT -> {
                        meetingReserveLiveData.value = null
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Registers a status listener that ignores events, and an auth listener that forwards its code
     * to logoutLiveData; calling this twice adds both listeners twice.
     */
    fun initMeetingGlobalListener() {
        TwhMeeting.instance.addMeetingStatusListener {
            // Status events need no handling here
        }
        TwhMeeting.instance.addAuthListener { code: String ->
            logoutLiveData.value = code
        }
    }

    /**
     * Removes the meeting status listeners that initMeetingGlobalListener added.
     */
    fun deInitMeetingGlobalListener() {
        // Clears the whole shared status listener set held by MeetingStatusHolder, so every
        // listener in it is removed, whoever added it.
        MeetingStatusHolder.statusListenerSet.clear()
    }

    fun joinMeeting(meetingItem: MeetingItem?, option: MeetingOption?) {
        // A null item is dropped silently, with no error posted.
        if (meetingItem == null) {
            return
        }

        val meetingNum = meetingItem.meetingNum

        val currentMeetingInfo = TwhMeeting.instance.getCurrentMeetingInfo()

        val twhMeetingActivity =
            ActivityCollector.findActivity(TwhMeetingActivity::class.java)

        // If the meeting activity is still alive and the SDK's current meeting has the same
        // number, the app goes back to that meeting instead of sending a join request.
        if ((twhMeetingActivity != null && !twhMeetingActivity.isFinishing) && meetingNum == currentMeetingInfo?.meetingNum) {
            //判断存在
            S.innerLog("zyf-> MeetingViewModel checkExistedMeetingByMeetingNum -> 重新返回会议")
            TwhMeeting.instance.returnToMeeting(
                "cn.com.brivirio.twhmeeting",
                TwhMeetingActivity::class.java
            )
            errorLiveData.value = ResultData(-1, "", "", null)
        } else {
            // A successful response whose data is null does nothing.
            MeetingDataRepository.joinMeeting(meetingItem) {
                ok = { d ->
                    if (d != null && d.data != null) {
                        // A non-null lastMeetingInfo means an earlier meeting is still open, so
                        // the choice is handed to observers rather than joining.
                        if (d.data!!.lastMeetingInfo != null) {
                            existOldMeetingLiveData.value = RoomParams(
                                d.data!!,
                                option
                            )
                        } else {
                            joinRoom(d.data, option)
                        }
                    }
                }
                fail = { d ->
                    errorLiveData.value = ResultData(
                        d.code,
                        d.msg,
                        d.desc ?: "加入会议失败",
                        null
                    )
                }
            }
        }
    }

    fun joinMeetingByNum(meetingItem: MeetingItem?, option: MeetingOption?) {
        // The item, its meetingNum and its password must all be non-null, or the !! operators
        // throw NullPointerException.
        val meetingNum = meetingItem?.meetingNum!!
        val password = meetingItem.password!!
        MeetingDataRepository.queryMeeting(
            password,
            meetingNum
        ) {
            ok = { d ->
                if (d != null && d.data != null) {
                    // The server's copy of the item goes back through joinMeeting, so the
                    // already-open meeting check applies again.
                    joinMeeting(d.data!!, option)
                }
            }
            fail = { d ->
                errorLiveData.value = ResultData(
                    d.code,
                    d.msg,
                    d.desc ?: "加入会议失败",
                    null
                )
            }
        }
    }

    fun joinNewRoom(params: RoomParams?) {
        if (params == null) {
            errorLiveData.value = ResultData(-1, "数据异常", "数据异常", "")
            return
        }
        // Runs in viewModelScope, so the steps stop if the view model is cleared; the current room
        // is left before anything else.
        viewModelScope.launch {
            RoomContext.roomService.leaveRoom()

            var pipActivity: Activity? = null
            // Finishes the first activity in picture-in-picture mode; that mode exists only from
            // API 24 (N), hence the version check.
            if (!ActivityCollector.activities.isEmpty()) {
                for (activity in ActivityCollector.activities) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                        activity.isInPictureInPictureMode
                    ) {
                        pipActivity = activity
                        break
                    }
                }
            }
            pipActivity?.finish()
            val meetingItem = params.item
            // The create flag picks between creating the meeting on the server and joining an
            // existing room directly.
            if (meetingItem.create) {
                createNewMeeting(meetingItem, params.option)
            } else {
                joinRoom(meetingItem, params.option)
            }
        }
    }

    fun joinRoom(item: MeetingItem?, option: MeetingOption?) {
        if (item == null) {
            errorLiveData.value = ResultData(-1, "服务端响应data为空", "服务端响应data为空", "")
            return
        }
        // The room is addressed by roomUuid, not meetingNum or meetingId.
        TwhMeeting.instance.rtcImpl.joinMeeting(
            MeetingParams().apply {
                meetingId = item.roomUuid
                password = item.password
                // The display name and avatar come from the UserProfile stored under
                // "key_user_info" in the default MMKV; "用户" is the fallback name.
                val userProfile =
                    MMKV.defaultMMKV().decodeParcelable(UserProfile::class.java, "key_user_info")
                displayName = userProfile?.profile?.nickname ?: "用户"
                avatar = userProfile?.profile?.avatar
            },
            option
        ) {
            // Only Success and Error are handled; any other State leaves every LiveData untouched.
            if (it is State.Success) {
                startMeetingLiveData.value = RoomParams(item, option)
            } else if (it is State.Error) {
                val message = it.message
                val errorCode = it.errorCode
                // 判断错误信息是否为 HTTP 401 错误
                if (errorCode == 401) {
                    // A 401 is sent to logoutLiveData instead of errorLiveData, so it becomes a
                    // logout and is not shown as an ordinary error.
                    logoutLiveData.value = message
                } else {
                    errorLiveData.value = ResultData(errorCode, message, message, null)
                }
            }
        }
    }

    fun joinOldRoom(meetingItem: MeetingItem?) {
        val context =
            ActivityCollector.findActivity(TwhMeetingActivity::class.java)
        // If the meeting activity is alive, the app returns to it whatever the item is; otherwise
        // it joins the given item without options.
        if (context != null && !context.isFinishing) {
            TwhMeeting.instance.returnToMeeting(
                "cn.com.brivirio.twhmeeting",
                TwhMeetingActivity::class.java
            )
        } else {
            joinRoom(meetingItem, null)
        }
    }

    /**
     * 查询会议项
     */
    fun queryMeetingInfo(meetingId: String?) {
        // A null or blank id clears the item without a request.
        if (meetingId.isNullOrBlank()) {
            meetingItemLiveData.value = null
            return
        }
        MeetingDataRepository.queryMeetingInfo(meetingId) {
            // Null response data also publishes null.
            ok = {
                meetingItemLiveData.value = it?.data
            }
            fail = {
                meetingItemLiveData.value = null
            }
        }
    }

    /**
     * 保存会议
     */
    fun saveMeetingInfo(meetingItem: MeetingItem?) {
        if (meetingItem == null) {
            saveMeetingItemLiveData.value = Pair(false, "客户端:保存失败")
            return
        }
        // Only these fields and the type are sent to editMeeting; other MeetingItem fields are not
        // submitted.
        val meetingId = meetingItem.meetingId
        val subject = meetingItem.subject
        val password = meetingItem.password
        val reserveStartTime = meetingItem.reserveStartTime
        val reserveEndTime = meetingItem.reserveEndTime
        val userIds = meetingItem.userIds
        val deptIds = meetingItem.deptIds

        MeetingDataRepository.editMeeting(
            password, subject, meetingId,
            reserveStartTime, reserveEndTime, userIds, deptIds,
            meetingItem.type
        ) {
            ok = { d ->
                saveMeetingItemLiveData.value = Pair(
                    true,
                    d?.desc ?: "客户端:保存成功"
                )
            }
            // If desc is null, toString() gives the text "null" as the message.
            fail = { d ->
                saveMeetingItemLiveData.value = Pair(
                    false,
                    d.desc.toString()
                )
            }
        }
    }

    /**
     * 取消会议
     */
    fun cancelMeeting(id: String?, type: MeetingType?) {
        // A null id returns without posting anything, unlike a null type, which posts a failure.
        if (id == null) {
            return
        }

        if (type == null) {
            cancelMeetingItemLiveData.value = Pair(false, "取消失败")
            return
        }

        MeetingDataRepository.cancelMeeting(id, type) {
            ok = { d ->
                cancelMeetingItemLiveData.value = Pair(
                    true,
                    d?.desc ?: "客户端:会议取消成功"
                )
            }
            fail = { d ->
                cancelMeetingItemLiveData.value = Pair(false, d.desc.toString())
            }
        }
    }

    fun createNewMeeting(item: MeetingItem, option: MeetingOption?) {
        // SCHEDULE items go through the schedule endpoint; every other type uses createMeeting.
        if (item.type == MeetingType.SCHEDULE) {
            MeetingDataRepository.scheduleMeeting(item) {
                ok = { d ->
                    when (d?.data) {
                        null -> {
                            errorLiveData.value = ResultData(
                                d?.code ?: -1,
                                d?.msg,
                                d?.desc ?: "创建会议失败",
                                ""
                            )
                        }
                        else -> {
                            // Success publishes the caller's item, not the returned data, which is
                            // used only to check for null.
                            startMeetingLiveData.value = RoomParams(
                                item,
                                option
                            )
                        }
                    }
                }
                fail = { d ->
                    errorLiveData.value = ResultData(
                        d.code,
                        d.msg,
                        d.desc ?: "创建会议失败",
                        ""
                    )
                }
            }
        } else {
            MeetingDataRepository.createMeeting(item) {
                ok = { d ->
                    when (val data = d?.data) {
                        null -> {
                            errorLiveData.value = ResultData(
                                d?.code ?: -1,
                                d?.msg,
                                d?.desc ?: "创建会议失败",
                                ""
                            )
                        }
                        else -> {
                            // TYPE_EXIST means the server matched an existing meeting, so it is
                            // handed to observers instead of joined.
                            if (data.joinType == JoinType.TYPE_EXIST) {
                                existOldMeetingLiveData.value = RoomParams(
                                    data,
                                    option
                                )
                            } else {
                                // Other join types enter the room using the server-returned item.
                                joinRoom(data, option)
                            }
                        }
                    }
                }
                fail = { d ->
                    errorLiveData.value = ResultData(
                        d.code,
                        d.msg,
                        d.desc ?: "创建会议失败",
                        ""
                    )
                }
            }
        }
    }

    fun scheduleMeeting(item: MeetingItem) {
        // Unlike the SCHEDULE branch of createNewMeeting, a response with null data is ignored,
        // and success carries no option.
        MeetingDataRepository.scheduleMeeting(item) {
            ok = { d ->
                if (d != null && d.data != null) {
                    startMeetingLiveData.value = RoomParams(item, null)
                }
            }
            fail = { d ->
                errorLiveData.value = ResultData(
                    d.code,
                    d.msg,
                    d.desc ?: "预约会议失败",
                    null
                )
            }
        }
    }
}
