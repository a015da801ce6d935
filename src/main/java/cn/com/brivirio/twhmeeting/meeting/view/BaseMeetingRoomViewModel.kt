/*
 * Holds the shared state of a meeting screen and connects it to the room SDK and the meeting back
 * end. setMeetingInfo must run first: it stores the MeetingItem and room uuid, and without them
 * the calls that need item.meetingId either do nothing or pass a null id. Results come back
 * through repository callbacks or coroutines in viewModelScope and are posted to LiveData fields
 * that the UI observes. Member, focus and RTC state is read from the global RoomContext,
 * MemberContext and RtcContext objects rather than kept here. Both leaving and ending the room
 * finish by setting meetingForceToEndLiveData to true.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.com.brivirio.rtclib.core.room.MeetingCallBackResult
import cn.com.brivirio.rtclib.core.room.MeetingStatusHolder
import cn.com.brivirio.rtclib.core.room.callback.MeetingCallback
import cn.com.brivirio.rtclib.core.room.property.ApplyProperty
import cn.com.brivirio.rtclib.core.room.property.AudioControlProperty
import cn.com.brivirio.rtclib.core.room.property.PropertyKeys
import cn.com.brivirio.rtclib.core.room.property.VideoControlProperty
import cn.com.brivirio.rtclib.data.MeetingEvent
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingRoleType
import cn.com.brivirio.rtclib.data.MeetingStatus
import cn.com.brivirio.rtclib.data.MeetingType
import cn.com.brivirio.rtclib.ext.isHostOrCoHost
import cn.com.brivirio.rtclib.ext.isMySelf
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.RtcContext
import cn.com.brivirio.toolkit.utils.GsonUtils
import cn.com.brivirio.twhmeeting.base.model.BaseViewModel
import cn.com.brivirio.twhmeeting.meeting.control.MemberApply
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingConfig
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting
import cn.com.brivirio.twhmeeting.meeting.data.bean.RootConfig
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingConfigControl
import cn.com.brivirio.twhmeeting.meeting.repository.MeetingDataRepository

import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Open so that screens can extend it; changeMemberRole is its only open member.
 */
open class BaseMeetingRoomViewModel : BaseViewModel() {
    val tipLiveData = MutableLiveData<String>()
    /**
     * Posted only from changeMemberRole, when the local member's new role is the host role.
     */
    val becomeHostLiveData = MutableLiveData<NERoomMember>()

    /**
     * 会议房间配置信息回调(强制配置)
     */
    val meetingPrivateConfigLiveData = MutableLiveData<RootConfig>()

    /**
     * 会议房间配置信息回调(非强制配置)
     */
    val meetingPublicConfigLiveData = MutableLiveData<RootConfig>()
    /**
     * Starts as false and is then set to the outcome of joinRtcRoom.
     */
    val joinMeetingResultLiveData = MutableLiveData(false)
    val memberLeaveLiveData = MutableLiveData<NERoomMember>()
    /**
     * Pair of a dialog code and the raw video control value; updateAllMuteState posts code 3 here
     * when the value starts with offAllowSelfOn.
     */
    val allMuteDialogLiveData = MutableLiveData<Pair<Int, String>>()
    val memberStatusChangedLiveData = MutableLiveData<Any>()
    /**
     * Carries the failure text when ending a scheduled meeting on the back end fails; endRoom is
     * not called in that case.
     */
    val endRoomLiveData = MutableLiveData<String>()

    /**
     * Keyed by member uuid; changeMemberRole replaces the entry with the member it receives.
     */
    val memberMap = HashMap<String, NERoomMember>()
    val membersLiveData = MutableLiveData<List<NERoomMember>>()
    val meetingForceToEndLiveData = MutableLiveData<Boolean>()
    /**
     * Only appended to, in addMeetingChatMessage, which posts this same list instance each time,
     * so observers hold a list that later additions change.
     */
    val chatMessageList = ArrayList<NERoomChatMessage>()
    val meetingChatMessageLiveData = MutableLiveData<List<NERoomChatMessage>>()
    /**
     * Set by updateMemberApplyList, and only for the host.
     */
    val memberApplyLiveData = MutableLiveData<ArrayList<MemberApply>>()

    val simpleTipDialogLiveData = MutableLiveData<String>()
    /**
     * Triple of dialog code, property key and raw property value, posted by updateAllMuteState.
     */
    val allMemberControlDialogLiveData = MutableLiveData<Triple<Int, String, String>>()
    /**
     * The posted value 0 is only a signal that queryMeetingInfo has refreshed the item.
     */
    val updateMemberJoinStateLiveData = MutableLiveData<Any>()

    val sendLocalChatMessageLiveData = MutableLiveData<NERoomChatMessage>()

    /**
     * Copied from the item in setMeetingInfo and passed on to RoomContext.
     */
    var roomUuid: String? = null

    /**
     * 会议主持人nick name
     */
    var curHost: String? = null

    /**
     * 会议详细信息
     */
    var item: MeetingItem? = null

    /**
     * Synchronized on the view model so appends to the ArrayList are serialized; the value
     * assignment is LiveData.setValue, which Android requires on the main thread.
     */
    @Synchronized
    fun addMeetingChatMessage(message: NERoomChatMessage) {
        chatMessageList.add(message)
        meetingChatMessageLiveData.value = chatMessageList
    }

    //提交当前会议配置
    fun commitMeetingConfig(newConfig: String?, hasHostChangeConfig: Boolean) {
        // The flags are inverted from the on state. Audio on gives "0", and audio off or no local
        // member gives "1"; video works the same way.
        val config = MeetingConfig(
            if (RoomContext.localMember?.isAudioOn == true) "0" else "1",
            if (RoomContext.localMember?.isVideoOn == true) "0" else "1"
        )
        // chat is filled only when a host changes the config; otherwise it is left as constructed.
        if (hasHostChangeConfig) {
            config.chat = newConfig
        }
        val param = GsonUtils.toJson(config)
        // The response is ignored through an empty callback block, and item's meetingId may be
        // null here.
        MeetingDataRepository.addMeetingConfig(item?.meetingId, param, hasHostChangeConfig, {})
    }

    /**
     * Reports through callback. It gives false with a message when there is no meeting id or the
     * request fails (empty text if the failure has no desc), and true on success.
     */
    fun editInviteMeetingMember(
        deptIds: String?, userIds: String?, callback: (Boolean, String) -> Unit
    ) {
        val meetingId = item?.meetingId
        if (meetingId.isNullOrEmpty()) {
            callback(false, "会议Id不能为空！")
            return
        }
        MeetingDataRepository.editInviteMeetingMember(meetingId, deptIds, userIds, {
            ok {
                callback(true, "邀请成功")
            }
            fail {
                callback(false, it?.desc ?: "")
            }
        })
    }

    /**
     * On success it re-commits the local audio and video flags with state as the chat value, then
     * reloads the public config so meetingPublicConfigLiveData reflects the change. A missing
     * meeting id or a failure leaves everything unchanged.
     */
    fun updateMeetingConfig(settingType: MeetingConfigControl, state: String) {
        if (item?.meetingId != null) {
            MeetingDataRepository.updateMeetingConfig(settingType, item!!.meetingId!!, state, {
                ok {
                    //完成设置之后提交当前会议配置
                    commitMeetingConfig(state, true)
                    // 重新获取会议管控配置，允许聊天的状态随之更新
                    getMeetingConfig(true)
                }
                fail {

                }
            })
        }
    }

    /**
     * 结束会议(预约会议会先结束后台会议实例)
     */
    fun endMeeting() {
        // A scheduled meeting is ended on the back end first, and the room is ended only on
        // success; other types end the room directly.
        if (item?.type == MeetingType.SCHEDULE) {
            MeetingDataRepository.endMeeting(item?.meetingId, {
                ok {
                    endRoom()
                }
                fail {
                    endRoomLiveData.value = it?.desc ?: "结束预约会议失败"
                }
            })
        } else {
            endRoom()
        }

    }

    /**
     * The end flag is set only after the suspend endRoom call has returned.
     */
    private fun endRoom() {
        viewModelScope.launch {
            RoomContext.roomService.endRoom()
            meetingForceToEndLiveData.value = true
        }
    }

    /**
     * desc:强制会议配置
     *
     * @param isPublic  是否获取非强制会议的控制，false获取强制控制
     */
    fun getMeetingConfig(isPublic: Boolean) {
        // Without a meeting id nothing is queried. isPublic chooses both the query and which
        // LiveData receives the data, and failures change nothing.
        if (item == null || item?.meetingId == null) {
            return
        }
        MeetingDataRepository.queryMeetingConfig(item!!.meetingId!!, isPublic, {
            ok {
                if (isPublic) {
                    meetingPublicConfigLiveData.value = it?.data
                } else {
                    meetingPrivateConfigLiveData.value = it?.data
                }
            }
        })
    }

    /**
     * Commits the local audio and video state before the coroutine starts. Then it leaves the
     * room, releases RoomContext only after leaveRoom has returned, and signals the end.
     */
    fun leaveRoom() {
        commitMeetingConfig(null, false)
        viewModelScope.launch {
            val roomService = RoomContext.roomService
            roomService.leaveRoom()
            RoomContext.release()
            meetingForceToEndLiveData.value = true
        }
    }

    /**
     * desc:获取会议详细信息
     */
    fun queryMeetingInfo() {
        // Copies only invitedUsers and ownerNickname into item; a response without data sets both
        // to null before the join-state signal is posted.
        if (item != null && item!!.meetingId != null) {
            MeetingDataRepository.queryMeetingInfo(item!!.meetingId!!, {
                ok {
                    item?.invitedUsers = it?.data?.invitedUsers
                    item?.ownerNickname = it?.data?.ownerNickname
                    updateMemberJoinStateLiveData.value = 0
                }
                fail { }
            })
        }
    }

    /**
     * desc:会前设置会议信息，包括会议id，网易云会议room uuid，会议主持人等
     *
     * @param item 会议项目
     */
    fun setMeetingInfo(item: MeetingItem) {
        //设置会议信息
        this.item = item
        //通过item传递网易云会议roomUuid
        roomUuid = item.roomUuid
        // curHost takes the owner's nickname, and RoomContext gets an empty uuid when the item has
        // none.
        curHost = item.ownerNickname
        //网易云id设置
        RoomContext.setRoomUuid(roomUuid ?: "")
    }

    /** 当前会议的网易云房间 id */
    val mRoomId: String
        get() = RoomContext.mRoomId

    /** 当前举手申请列表 */
    val applyList: ArrayList<MemberApply>
        /**
         * Recomputed from RoomContext members on every read. JvmName keeps this getter from
         * clashing on the JVM with the static getApplyList the companion generates.
         */
        @JvmName("applyListOf") get() = getApplyList()

    fun getLocalMember() = RoomContext.localMember

    fun getAllMembers() = RoomContext.members

    /**
     * Returns the same collection as getAllMembers.
     */
    fun getRoomMembers() = RoomContext.members

    /**
     * 加入 RTC 频道，结果决定界面显示会议画面还是退出
     */
    suspend fun joinRtcRoom(): MeetingCallBackResult<Unit> {
        // Suspends until MeetingCallback resumes the continuation from joinRtcChannel. With no
        // NERoom context or rtc controller, it resumes at once with a failed result and code 1004.
        val result = suspendCancellableCoroutine { continuation ->
            val rtcController = RoomContext.getNERoomContext()?.rtcController
            if (rtcController == null) {
                continuation.resume(MeetingCallBackResult(false, 1004, "会议不存在"))
            } else {
                rtcController.joinRtcChannel(MeetingCallback<Unit, Unit>("joinRtcChannel", continuation))
            }
        }
        // Updated before the result is returned, for success and failure alike.
        joinMeetingResultLiveData.value = result.isSuccess
        return result
    }

    /**
     * 查询是否允许共享屏幕，查询成功才回调
     */
    fun checkMeetingSetting(callback: (setting: MeetingSetting) -> Unit) {
        // CheckMeetingSettingRequest calls back only when the response carries non-null data, and
        // routes failures to a handler that does nothing.
        MeetingDataRepository.checkMeetingSetting(item?.meetingId, CheckMeetingSettingRequest(callback))
    }

    /**
     * 成员角色变化：自己成为主持人时通知界面
     */
    open fun changeMemberRole(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole) {
        // memberMap is updated on every role change. Only an exact match of the new role name with
        // MEETING_ROLE_HOST.role, for the local member, posts becomeHostLiveData.
        memberMap[member.uuid] = member
        if (member.isMySelf() && newRole.name == MeetingRoleType.MEETING_ROLE_HOST.role) {
            becomeHostLiveData.value = member
        }
    }

    /**
     * 全员静音、关闭视频的房间属性变化：通知成员（主持人、联席主持人自己操作，不提示）
     */
    fun updateAllMuteState(properties: Map<String, String>) {
        // For a host or co-host nothing runs at all: no dialogs and no local device changes.
        if (MemberContext.isSelfHostOrCoHost()) return
        properties[AudioControlProperty.key]?.let {
            // A value starting with offNotAllowSelfOn gives 9, one starting with offAllowSelfOn
            // gives 0, and anything else gives 10. The prefixes are tested in that order.
            val code = when {
                it.startsWith(AudioControlProperty.offNotAllowSelfOn) -> 9
                it.startsWith(AudioControlProperty.offAllowSelfOn) -> 0
                else -> 10
            }
            // In an "off" mode (9 or 0) a member closes their own microphone.
            if (code != 10) RtcContext.enableLocalAudio(false)
            allMemberControlDialogLiveData.value = Triple(code, AudioControlProperty.key, it)
        }
        // Both off modes close the camera, but offNotAllowSelfOn posts code 11 to
        // allMemberControlDialogLiveData while offAllowSelfOn posts 3 to allMuteDialogLiveData.
        // Any other value posts 12 and leaves the camera alone.
        properties[VideoControlProperty.key]?.let {
            // In an "off" mode a member closes their own camera.
            when {
                it.startsWith(VideoControlProperty.offNotAllowSelfOn) -> {
                    RtcContext.enableLocalVideo(false)
                    allMemberControlDialogLiveData.value = Triple(11, VideoControlProperty.key, it)
                }
                it.startsWith(VideoControlProperty.offAllowSelfOn) -> {
                    RtcContext.enableLocalVideo(false)
                    allMuteDialogLiveData.value = Pair(3, it)
                }
                else -> allMemberControlDialogLiveData.value = Triple(12, VideoControlProperty.key, it)
            }
        }
    }

    fun updateMemberApplyList() {
        // Only the host gets the list; for anyone else the LiveData keeps its old value.
        if (MemberContext.isSelfHost()) {
            memberApplyLiveData.value = getApplyList()
        }
    }

    companion object {
        @JvmStatic
        fun pickMember(): NERoomMember? {
            var pickAttendee: NERoomMember? = null
            var member = RoomContext.getMember(RoomContext.focus)
            if (null != member && member.isMySelf().not()) {
                pickAttendee = member
            }
            if (null == pickAttendee) {
                member = RoomContext.members.firstOrNull { m ->
                    m.isHostOrCoHost()
                }
                if (null != member && member.isMySelf().not()) {
                    pickAttendee = member
                }
            }
            if (null == pickAttendee) {
                member = RoomContext.remoteMembers
                    .firstOrNull()
                if (null != member) {
                    pickAttendee = member
                }
            }
            return pickAttendee
        }

        /**
         * 更新会议界面成员控制逻辑
         */
        @JvmStatic
        fun updateMeetingState(status: MeetingStatus) {
            // Every registered listener receives a new MeetingEvent with the status.
            MeetingStatusHolder.statusListenerSet.forEach { listener: (MeetingEvent) -> Unit ->
                listener(MeetingEvent(status))
            }
        }

        @JvmStatic
        fun getApplyList(): ArrayList<MemberApply> {
            // Builds one MemberApply for each hand-up property whose value is not APPLY_REJECT.
            // Because properties is keyed, each member adds at most one entry. When no
            // ApplyProperty value matches, find returns null and that null is stored.
            val applyList = ArrayList<MemberApply>()
            RoomContext.members.forEach {
                if (it.properties.isNotEmpty()) {
                    val handKeyList = it.properties.filter { property ->
                        property.key == PropertyKeys.KEY_HAND_UP.key && property.value != ApplyProperty.APPLY_REJECT.value
                    }
                    handKeyList.forEach { p ->
                        val property = ApplyProperty.values()
                            .find { item -> item.value == p.value }
                        val memberApply = MemberApply(property, it.uuid, it.name)
                        applyList.add(memberApply)
                    }
                }
            }
            return applyList
        }
    }
}
