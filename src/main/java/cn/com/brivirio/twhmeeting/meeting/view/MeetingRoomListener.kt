/*
 * Turns room, RTC, chat and whiteboard events from the room SDK into updates on the meeting
 * activity that owns this listener, its view model and the shared room, member and RTC helper
 * singletons. Each override first runs the parent listener's handling, except the
 * whiteboard-state, lock, audio-output, volume and file-chooser callbacks. It then updates local
 * UI state, such as the active speaker, screen and whiteboard page flags and the chat list, and
 * notifies observers registered by UUID in the chat and member observer singletons. Most handlers
 * end with updateHandUpActionBarOption so the hand-up action bar is refreshed after state has
 * changed. Hand-up cleanup after a member leaves, or after leaving the whiteboard without
 * permission, runs as a coroutine in the activity's lifecycleScope.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import android.net.Uri
import android.os.Parcelable
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.impl.DefaultRoomListener
import cn.com.brivirio.rtclib.core.room.property.ApplyProperty
import cn.com.brivirio.rtclib.core.room.property.AudioControlProperty
import cn.com.brivirio.rtclib.core.room.property.PropertyKeys
import cn.com.brivirio.rtclib.core.room.property.VideoControlProperty
import cn.com.brivirio.rtclib.data.MeetingChatCustomMessage
import cn.com.brivirio.rtclib.data.MeetingChatFileMessage
import cn.com.brivirio.rtclib.data.MeetingChatImageMessage
import cn.com.brivirio.rtclib.data.MeetingChatNotificationMessage
import cn.com.brivirio.rtclib.data.MeetingChatTextMessage
import cn.com.brivirio.rtclib.data.MeetingStatus
import cn.com.brivirio.rtclib.ext.isCoHost
import cn.com.brivirio.rtclib.ext.isHostOrCoHost
import cn.com.brivirio.rtclib.ext.isMySelf
import cn.com.brivirio.rtclib.helper.ChatObserver
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.MemberObserver
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.RtcContext
import cn.com.brivirio.rtclib.helper.UserMeetingConfigCache
import cn.com.brivirio.rtclib.helper.VideoStreamManager
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.business.R
import com.netease.yunxin.kit.roomkit.api.NERoomChatCustomMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatFileMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatImageMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.NERoomChatTextMessage
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.api.NEValueCallback
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.impl.model.RoomCustomMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomFileMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomImageMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * Holds one activity reference for its lifetime, and every callback writes into that activity, so
 * the listener must not outlive it.
 */
class MeetingRoomListener(private val activity: BaseMeetingActivity<*>) : DefaultRoomListener() {

    /**
     * Wraps the extension functions from the SDK helper package as read-only properties so the
     * handlers below can use them without call parentheses. Each read calls the underlying
     * function again, so the result is never cached.
     */
    private val NERoomMember.isMySelf get() = isMySelf()
    private val NERoomMember.isHostOrCoHost get() = isHostOrCoHost()
    private val NERoomMember.isCoHost get() = isCoHost()

    /** 成员离开后，放下其举手 */
    private suspend fun memberLeaveRoom(member: NERoomMember) = clearMemberHandUp(member)

    /** 离开白板且没有互动权限：放下白板互动的举手 */
    private suspend fun onLeaveWhiteboardWithoutPermission() = lowerHandOnWhiteBoardAuth()

    /**
     * Turns byte counts into a percentage and forwards it to every progress observer registered
     * under the message UUID. For example, current 512 and total 2048 give 0.25, which is sent as
     * 25.0.
     */
    override fun onChatroomMessageAttachmentProgress(messageUuid: String,
                                                     current: Long,
                                                     total: Long) {
        super.onChatroomMessageAttachmentProgress(messageUuid, current, total)
        // A zero or negative total would make the division meaningless, so no progress is reported
        // for it.
        if (total <= 0) {
            return
        }
        val progress: Double = current.toDouble() / total

        // The observer map holds values of mixed kinds; the safe cast skips any entry under this
        // UUID that is not a list, so no progress is delivered for it.
        ChatObserver.getInstance().observers?.let { map ->
            if (map.containsKey(messageUuid)) {
                (map[messageUuid] as? List<ChatObserver.ChatAttachmentProgressObserver>)?.forEach { observer ->
                    observer.onProgress(messageUuid, progress * 100)
                }
            }
        }
    }

    /**
     * Decides how a microphone change reaches the UI. The second argument to onAudioChanged says
     * whether the member is the local user, and the third says whether audio is now on. When
     * another host or co-host changes the local user's mic, a mute is applied with a warning, but
     * an unmute only shows an invitation popup instead of turning the mic on.
     */
    override fun onMemberAudioMuteChanged(
        member: NERoomMember,
        mute: Boolean,
        operateBy: NERoomMember?
    ) {
        super.onMemberAudioMuteChanged(member, mute, operateBy)
        // 点自己的麦克风，就先改本地 ui
        if (member.isMySelf) {
            // Changes made by the local user, or by someone who is neither host nor co-host, go to
            // the else branch and simply mirror the new state.
            if (operateBy != null && !operateBy.isMySelf && operateBy.isHostOrCoHost) {
                // 接收到主持人或者联席主持人的静音弹窗
                if (mute) {
                    val warmingText = activity.getString(R.string.meeting_mute_audio_by_host)
                    activity.warmingToast(warmingText)
                    activity.onAudioChanged(member, true, false)
                } else {
                    activity.showInviteMicPopup(operateBy.uuid)
                }
            } else {
                activity.onAudioChanged(member, true, !mute)
            }
        } else {
            activity.onAudioChanged(member, false, !mute)
        }
        // Observers registered under the member's UUID are told the mic state changed; a member
        // with a null UUID notifies no one.
        val memberObserver = MemberObserver.getInstance()
        member.uuid?.let { uuid ->
            memberObserver.observers.let { map ->
                if (map.containsKey(uuid)) {
                    (map[uuid] as? List<MemberObserver.MemberAudioObserver>)?.forEach { observer ->
                        TwhMeeting.log("成员音量 通知麦克风状态改变")
                        observer.onAudioChanged(uuid)
                    }
                }
            }
        }
        // A member whose audio is now off can no longer be the active speaker, so the highlight is
        // cleared. The next loud volume report can set it again.
        if (!member.isAudioOn) {
            if (activity.activeUid == member.uuid) {
                activity.activeUid = null
            }
        }
        activity.updateHandUpActionBarOption()
    }

    /**
     * Adds an enter notification to the chat for each joining member. After that, the join toast
     * is shown only to a local host or co-host and only when picture-in-picture is off.
     */
    override fun onMemberJoinRoom(members: List<NERoomMember>) {
        super.onMemberJoinRoom(members)
        members.forEach { member ->

            val notification =
                MeetingChatNotificationMessage(
                    member.name,
                    member.uuid,
                    NERoomChatMessageType.NOTIFACATION,
                    System.currentTimeMillis(),
                    NERoomChatEventType.ENTER
                )
            activity.onMeetingChatMessage(
                listOf(
                    notification
                )
            )

            if (member.isMySelf) {
                return
            }
            if (MemberContext.isSelfHostOrCoHost() && !activity.isOpenPictureInPicture) {
                val joinText = (member.name + " 进入房间")
                S.toastInfo(activity, joinText)
            }
        }
    }

    /**
     * Joining the RTC channel is the point where the local user is really in the meeting. In this
     * order it loads the action bar data, cancels any running countdown timer, marks the meeting
     * state as attended and starts the periodic save of meeting info. Every member, the local user
     * included, is then passed to onMemberJoin.
     */
    override fun onMemberJoinRtcChannel(members: List<NERoomMember>) {
        super.onMemberJoinRtcChannel(members)
        members.forEach { member ->
            // 自己进入频道：初始化操作栏，并开始定时保存会议信息
            if (member.isMySelf) {
                activity.meetingControlBar.importActionBarData()

                activity.meetingCountDownTimer.countDownTimer?.cancel()
                BaseMeetingRoomViewModel.updateMeetingState(MeetingStatus.STATUS_ATTEND)
                activity.scheduleSaveMeetingInfo()
            }
            activity.onMemberJoin(member)
        }
    }

    /**
     * For each leaving member this posts an exit notification, removes the member from the UI and
     * drops all video subscriptions for that UUID. It then clears the active speaker if that
     * member held it and lowers the member's raised hand.
     */
    override fun onMemberLeaveRoom(members: List<NERoomMember>) {
        super.onMemberLeaveRoom(members)
        members.forEach {
            val notification =
                MeetingChatNotificationMessage(
                    it.name,
                    it.uuid,
                    NERoomChatMessageType.NOTIFACATION,
                    System.currentTimeMillis(),
                    NERoomChatEventType.EXIT
                )
            activity.onMeetingChatMessage(
                listOf(
                    notification
                )
            )
            activity.onMemberLeave(it)

            VideoStreamManager.getInstance().removeAllSubscription(it.uuid)
            if (activity.activeUid == it.uuid) {
                activity.activeUid = null
            }
            // Clearing the hand is a suspend call, so it runs in lifecycleScope; if the activity
            // is destroyed first, the coroutine is cancelled with it.
            activity.lifecycleScope.launch {
                memberLeaveRoom(it);
            };
        }
    }

    /**
     * Reacts to two member property keys: hand-up state and whiteboard draw permission. Both can
     * be present in one update and are handled on their own.
     */
    override fun onMemberPropertiesChanged(
        member: NERoomMember,
        properties: Map<String, String>
    ) {
        super.onMemberPropertiesChanged(member, properties)
        // 举手状态变化
        if (properties.containsKey(PropertyKeys.KEY_HAND_UP.key)) {
            // Hand-up changes of co-hosts are not passed on.
            if (!member.isCoHost) {
                var rejected = false
                if (member.isMySelf) {
                    // A rejection is detected by reading the local member's stored hand-up value,
                    // not the incoming map. If it equals the reject value, the user is warned and
                    // the activity is told the hand was rejected.
                    if (RoomContext.localMember?.properties?.get(PropertyKeys.KEY_HAND_UP.key) == ApplyProperty.APPLY_REJECT.value) {
                        rejected = true
                        activity.warmingToast("主持人拒绝了您的举手申请")
                    }
                }
                activity.onMemberPropertiesChanged(member, rejected)

            }
        }
        // When the draw permission changes, only the local user gets the auth result callback, but
        // the action bar is refreshed for any member.
        if (properties.containsKey(PropertyKeys.KEY_WB_DRAWABLE.key)) {
            if (member.isMySelf) {
                activity.onWhiteBoardAuthResult()
            }
            activity.updateHandUpActionBarOption()
        }
    }

    /**
     * Mirrors onMemberPropertiesChanged for deleted keys, except that hand-up deletions are passed
     * on for co-hosts as well. The rejection check again reads the local member's stored value.
     */
    override fun onMemberPropertiesDeleted(
        member: NERoomMember,
        properties: Map<String, String>
    ) {
        super.onMemberPropertiesDeleted(member, properties)
        if (properties.containsKey(PropertyKeys.KEY_HAND_UP.key)) {
            var rejected = false
            if (member.isMySelf) {
                if (RoomContext.localMember?.properties?.get(PropertyKeys.KEY_HAND_UP.key) == ApplyProperty.APPLY_REJECT.value) {
                    rejected = true
                    activity.warmingToast("主持人拒绝了您的举手申请")
                }
            }
            activity.onMemberPropertiesDeleted(member, rejected)
        }
        if (properties.containsKey(PropertyKeys.KEY_WB_DRAWABLE.key)) {
            if (member.isMySelf) {
                activity.onWhiteBoardAuthResult()
            }
            activity.updateHandUpActionBarOption()
        }
    }

    /**
     * The view model updates its member roles before the apply list and action bar are rebuilt, so
     * both see the new role. The activity is notified last.
     */
    override fun onMemberRoleChanged(member: NERoomMember,
                                     oldRole: NERoomRole,
                                     newRole: NERoomRole) {
        super.onMemberRoleChanged(member, oldRole, newRole)
        activity.viewModel.changeMemberRole(member, oldRole, newRole)

        activity.viewModel.updateMemberApplyList()
        activity.updateHandUpActionBarOption()

        activity.onRoleChanged(member, oldRole, newRole)
    }

    /**
     * Entering a screen-share page sets the video stream manager's ignore flag to false. Leaving
     * the page leaves the flag as it is.
     */
    override fun onMemberScreenShareStateChanged(
        member: NERoomMember,
        inScreenSharePage: Boolean,
        screenSharingBy: NERoomMember?
    ) {
        super.onMemberScreenShareStateChanged(
            member,
            inScreenSharePage,
            screenSharingBy
        )

        if (inScreenSharePage) {
            VideoStreamManager.getInstance().ignore = false
        }
        activity.onScreenShareChanged(member, inScreenSharePage, screenSharingBy)
        // The page flag is set after onScreenShareChanged, so during that call the activity still
        // holds the previous value.
        activity.inScreenSharePage = inScreenSharePage
        activity.updateHandUpActionBarOption()
    }

    /**
     * Same flow as onMemberAudioMuteChanged, but for the camera. It also reapplies the user's
     * saved virtual background when the local user turns the camera on.
     */
    override fun onMemberVideoMuteChanged(member: NERoomMember,
                                          mute: Boolean,
                                          operateBy: NERoomMember?) {
        super.onMemberVideoMuteChanged(member, mute, operateBy)
        // 点自己摄像头，就先改本地 ui
        if (member.isMySelf) {
            if (operateBy != null && !operateBy.isMySelf && operateBy.isHostOrCoHost) {
                if (mute) {
                    val warmingText = activity.getString(R.string.meeting_mute_video_by_host)
                    activity.warmingToast(warmingText)
                    activity.onVideoChanged(member, true, false)
                } else {
                    activity.showInviteVideoPopup(operateBy?.uuid)
                }
            } else {
                activity.onVideoChanged(member, true, !mute)
                if (!mute) {
                    // 打开了摄像头，开启虚拟背景
                    val picture = UserMeetingConfigCache.getVirtualBackgroundPics().firstOrNull {
                        it.isSelected
                    }
                    if (picture != null) {
                        RtcContext.enableVirtualBackground(picture.backgroundType, picture.path)
                    }

                }
            }
        } else {
            activity.onVideoChanged(member, false, !mute)
        }
        activity.updateHandUpActionBarOption()
    }

    /**
     * Updates the whiteboard view and page flag. On leaving the whiteboard page it removes local
     * draw rights when they are not granted and tells the user when someone else ended the share.
     */
    override fun onMemberWhiteboardStateChanged(member: NERoomMember,
                                                inWhiteBoardSharePage: Boolean,
                                                sharingBy: NERoomMember?) {
        activity.onWhiteBoardChanged(member, inWhiteBoardSharePage, sharingBy)
        activity.inWhiteBoardSharePage = inWhiteBoardSharePage
        if (!inWhiteBoardSharePage) {
            // 如果当前没有白板权限，则取消当前页面的绘图权限
            val nowPermission = RoomContext.localMember?.let {
                MemberContext.isWhiteboardDrawable(it)
            }
            if (nowPermission == null || nowPermission == false) {
                RtcContext.enableWhiteBoardDrawable(false)
                // 从白板页退出 且 不被授权白板
                activity.lifecycleScope.launch {
                    onLeaveWhiteboardWithoutPermission();
                };
            }
            if (!member.isMySelf) {

                activity.dialogHelper.showSingleButtonDialog(
                    activity,
                    message = member.name + " 已经结束共享白板"
                );
            }
        }
        activity.updateHandUpActionBarOption()
    }

    /**
     * Converts a batch of SDK chat messages into the app's meeting chat models and hands them to
     * the activity as one sorted list. Message types not listed in the when block are dropped
     * without notice.
     */
    override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) {
        super.onReceiveChatroomMessages(messages)
        val chatList: MutableList<NERoomChatMessage> = ArrayList()
        messages.forEach { message ->
            S.log(
                "jdoe onReceiveChatroomMessages",
                "${message.fromNick} (${message.fromUserUuid}) ->发来聊天消息-> ${message.messageType.name}"
            )
            // Checks the SDK implementation classes, then casts to the matching public message
            // interface to read the type-specific fields.
            when (message) {
                is RoomTextMessages -> run {
                    val textMessage = message as NERoomChatTextMessage
                    // The avatar comes from the room's current member list. If the sender is not
                    // found, avatar stays null, and toString() then passes the text "null" as the
                    // avatar.
                    var avatar: String? = null
                    RoomContext.getMember(message.fromUserUuid)?.run {
                        avatar = this.avatar
                    }
                    chatList.add(
                        MeetingChatTextMessage(
                            avatar.toString(),
                            fromNick = textMessage.fromNick,
                            fromUserUuid = textMessage.fromUserUuid,
                            messageType = textMessage.messageType,
                            messageUuid = textMessage.messageUuid,
                            time = textMessage.time,
                            toUserUuidList = textMessage.toUserUuidList,
                            text = textMessage.text
                        )
                    )
                }
                is RoomImageMessages -> run {
                    val imageMessage = message as NERoomChatImageMessage
                    var avatar: String? = null
                    RoomContext.getMember(message.fromUserUuid)?.run {
                        avatar = this.avatar
                    }
                    chatList.add(
                        MeetingChatImageMessage(
                            avatar.toString(),
                            displayName = imageMessage.displayName,
                            extension = imageMessage.extension,
                            md5 = imageMessage.md5,
                            path = imageMessage.path,
                            size = imageMessage.size,
                            thumbPath = imageMessage.thumbPath,
                            url = imageMessage.url,
                            height = imageMessage.height,
                            width = imageMessage.width,
                            fromNick = imageMessage.fromNick,
                            fromUserUuid = imageMessage.fromUserUuid,
                            messageType = imageMessage.messageType,
                            messageUuid = imageMessage.messageUuid,
                            time = imageMessage.time,
                            toUserUuidList = imageMessage.toUserUuidList
                        )
                    )
                }
                is RoomFileMessages -> run {
                    val fileMessage = message as NERoomChatFileMessage
                    var avatar: String? = null
                    RoomContext.getMember(message.fromUserUuid)?.run {
                        avatar = this.avatar
                    }
                    chatList.add(
                        MeetingChatFileMessage(
                            avatar.toString(),
                            displayName = fileMessage.displayName,
                            extension = fileMessage.extension,
                            md5 = fileMessage.md5,
                            path = fileMessage.path,
                            size = fileMessage.size,
                            thumbPath = fileMessage.thumbPath,
                            url = fileMessage.url,
                            fromNick = fileMessage.fromNick,
                            fromUserUuid = fileMessage.fromUserUuid,
                            messageType = fileMessage.messageType,
                            messageUuid = fileMessage.messageUuid,
                            time = fileMessage.time,
                            toUserUuidList = fileMessage.toUserUuidList
                        )
                    )
                }
                is RoomCustomMessages -> run {
                    // Custom messages are built without an avatar; their payload goes through
                    // unchanged as attachStr.
                    val customMessage = message as NERoomChatCustomMessage
                    chatList.add(
                        MeetingChatCustomMessage(
                            fromNick = customMessage.fromNick,
                            fromUserUuid = customMessage.fromUserUuid,
                            messageType = customMessage.messageType,
                            messageUuid = customMessage.messageUuid,
                            time = customMessage.time,
                            toUserUuidList = customMessage.toUserUuidList,
                            attachStr = customMessage.attachStr
                        )
                    )
                }
            }


        }
        // Sorting happens once for the whole batch, so messages arriving out of order within one
        // callback are shown in the order the sort produces.
        activity.onMeetingChatMessage(BaseMeetingActivity.sortMeetingChatMessageList(chatList))
    }

    /**
     * Tears down the local meeting before telling the user why it ended. It marks leave as already
     * called, re-enables chat, sets the state to ended, clears the cached meeting info and
     * releases the room context. It then shuts down the activity and shows the dialog chosen by
     * the end reason.
     */
    override fun onRoomEnded(reason: NERoomEndReason) {
        super.onRoomEnded(reason)
        activity.leaveRoomCalled = true
        activity.allowChat = true
        BaseMeetingRoomViewModel.updateMeetingState(MeetingStatus.STATUS_END)
        // Encoding a null Parcelable under this key replaces the saved meeting info, so it cannot
        // be read back as a live meeting.
        MMKV.defaultMMKV().encode("key_meeting_info", null as Parcelable?)
        RoomContext.release()

        activity.shutDown()
        // Reasons are compared by enum name. The first matching branch wins, and any reason not
        // listed falls through to the poor-network message.
        if (reason.name == NERoomEndReason.KICK_OUT.name) {
            activity.showSingleConfirmDialog("因被主持人移出或切换至其他设备，您已退出会议")
        } else if (reason.name == NERoomEndReason.KICK_BY_SELF.name) {
            activity.showSingleConfirmDialog("已切换至其他设备，即将退出")
        } else if (reason.name == NERoomEndReason.CLOSE_BY_MEMBER.name) {
            activity.showSingleConfirmDialog("主持人结束会议，即将退出")
        } else if (reason.name == NERoomEndReason.END_OF_LIFE.name) {
            activity.showSingleConfirmDialog("会议时长已用尽，即将结束会议")
        } else if (reason.name == NERoomEndReason.SYNC_DATA_ERROR.name) {
            activity.showSingleConfirmDialog("房间信息同步失败，即将退出")
        } else if (reason.name == NERoomEndReason.LOGIN_STATE_ERROR.name) {
            activity.showSingleConfirmDialog("认证过期，即将退出")
        } else if (reason.name == NERoomEndReason.CLOSE_BY_MEMBER.name) {
            activity.showSingleConfirmDialog("会议被关闭，即将退出")
        } else if (reason.name == NERoomEndReason.ALL_MEMBERS_OUT.name || reason.name == NERoomEndReason.CLOSE_BY_BACKEND.name) {
            activity.showSingleConfirmDialog("会议暂无成员")
        } else if (reason.name == NERoomEndReason.LEAVE_BY_SELF.name) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        } else {
            activity.showSingleConfirmDialog("当前网络状况不佳，即将退出")
        }
    }

    /**
     * Every participant gets a lock or unlock notice in chat. Only a local host or co-host also
     * gets a success toast and the onRoomLockChanged callback.
     */
    override fun onRoomLockStateChanged(isLocked: Boolean) {
        val lockDescription = if (isLocked) {
            "主持人 已锁定会议"
        } else {
            "主持人 已解除锁定会议"
        }
        activity.onMeetingChatMessage(listOf(BaseMeetingActivity.buildMeetingChatCustomMessage(lockDescription)))
        RoomContext.localMember?.let {
            if (it.isHostOrCoHost) {
                if (isLocked) {
                    S.toastSuccess(activity, activity.getString(R.string.meeting_lock))
                } else {
                    S.toastSuccess(activity, activity.getString(R.string.meeting_unlock))
                }
                activity.onRoomLockChanged(isLocked)
            }
        }
    }

    /**
     * Room property updates add a chat notice for the mute-all controls, then refresh focus, the
     * view model's mute-all state and the action bar. Focus refresh, mute-all update and
     * action-bar refresh run for every update, whatever keys it holds.
     */
    override fun onRoomPropertiesChanged(properties: Map<String, String>) {
        super.onRoomPropertiesChanged(properties)

        // The message text is taken from the current mute-all state in RoomContext, not from the
        // incoming value. Because this is an else-if, an update with both audio and video keys
        // only produces the audio notice.
        if (properties.containsKey(AudioControlProperty.key)) {
            val audioDescription = if (RoomContext.isAllAudioMuted()) {
                "主持人 已将全体成员静音"
            } else {
                "主持人 已邀请全体成员解除静音"
            }
            activity.onMeetingChatMessage(listOf(BaseMeetingActivity.buildMeetingChatCustomMessage(audioDescription)))
        } else if (properties.containsKey(VideoControlProperty.key)) {
            val videoDescription = if (RoomContext.isAllVideoMuted()) {
                "主持人 已关闭全体成员视频"
            } else {
                "主持人 已邀请全体成员打开视频"
            }
            activity.onMeetingChatMessage(listOf(BaseMeetingActivity.buildMeetingChatCustomMessage(videoDescription)))
        }

        // The false flag marks this as a change. The delete handler below calls the same method
        // with true.
        activity.updateFocus(properties, false)

        activity.viewModel.updateAllMuteState(properties)

        activity.updateHandUpActionBarOption()
    }

    /**
     * Deleted room properties refresh focus with the delete flag set, then refresh the action bar.
     */
    override fun onRoomPropertiesDeleted(properties: Map<String, String>) {
        super.onRoomPropertiesDeleted(properties)
        activity.updateFocus(properties, true)
        activity.updateHandUpActionBarOption()
    }


    /**
     * A switch to a Bluetooth headset does not update the sound type shown in the meeting; every
     * other output device does.
     */
    override fun onRtcAudioOutputDeviceChanged(device: NEAudioOutputDevice) {
        if (device != NEAudioOutputDevice.BLUETOOTH_HEADSET) {
            activity.updateMeetingSoundType(device)
        }
    }

    /**
     * The activity always gets the local volume. It is stored in the shared volume map, scaled by
     * 100, and sent to observers only while the local mic is on.
     */
    override fun onRtcLocalAudioVolumeIndication(volume: Int, isVad: Boolean) {
        activity.onLocalAudioVolumeChanged(volume)

        val localMember = RoomContext.localMember
        if (localMember != null && localMember.isAudioOn) {
            val uuid = localMember.uuid
            activity.audioVolumeStreams[uuid] = volume * 100
            MemberObserver.getInstance()
                .notifyVolumeChanged(volume, localMember.uuid)
        }
    }

    /**
     * Picks the active speaker from remote volume reports. Reports arriving within 2000 ms of the
     * last handled one are dropped completely, so the volume map and observers are updated at most
     * once every two seconds.
     */
    override fun onRtcRemoteAudioVolumeIndication(volumes: List<NEMemberVolumeInfo>,
                                                  totalVolume: Int) {
        if (SystemClock.elapsedRealtime() - activity.lastFocusSwitchTimestamp < 2000) {
            return
        }
        activity.lastFocusSwitchTimestamp = SystemClock.elapsedRealtime()
        // This is the same map the local volume handler writes to, so the loudest-member search
        // below also covers the local user.
        val streamMap = activity.audioVolumeStreams
        for (volumeInfo in volumes) {
            streamMap[volumeInfo.userUuid] = volumeInfo.volume * 100
            MemberObserver.getInstance()
                .notifyVolumeChanged(volumeInfo.volume, volumeInfo.userUuid)
        }
        activity.onMemberVolumeChanged(streamMap)

        val oldActiveId: String? = activity.activeUid
        // With no recorded volumes there is no one to compare, so the active speaker stays as it
        // is.
        if (streamMap.isEmpty()) {
            return
        }

        // 找出音量最大的成员，音量 > 10 才算活跃者
        val newActiveId = streamMap.maxByOrNull { it.value }?.let { entry ->
            if (entry.value / 100 > 10) {
                S.log("当前活跃者是 音量最大:  ${activity.viewModel.memberMap[entry.key]?.name}")
                entry.key
            } else {
                null
            }
        }
        // When no one is loud enough, the previous active speaker is kept instead of being
        // cleared.
        if (newActiveId != null) {
            activity.activeUid = newActiveId
        }

        S.log("当前活跃者是 比较:  ${(oldActiveId == activity.activeUid)} ")

        // Observers and the activity hear about the active speaker only when it changes, so
        // repeated reports for the same loudest member cause no extra callbacks.
        if (oldActiveId != activity.activeUid) {
            // 不相同 触发一次告知
            MemberObserver.getInstance().observers?.let { map ->
                if (map.containsKey(newActiveId)) {
                    (map[newActiveId] as? List<MemberObserver.MemberAudioObserver>)?.forEach { observer ->
                        TwhMeeting.log("成员音量 活跃度改变")
                        observer.onActiveChanged(newActiveId)
                    }
                }
            }
            activity.onActiveChanged(newActiveId)
        }
    }

    /**
     * Shows an error for each virtual background failure reason it knows, until the told flag is
     * set. Only reason 1 sets that flag, which silences all later failure toasts. Reasons 2 and 4
     * toast every time, and any other code shows nothing.
     */
    override fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
        super.onRtcVirtualBackgroundSourceEnabled(enabled, reason)
        if (!enabled && !activity.toldUserNoSupportVirtual) {
            when (reason) {
                1 -> {
                    // 图片路径不存在
                    S.toastError(activity, "自定义背景图片不存在")
                    activity.toldUserNoSupportVirtual = true
                }
                2 -> {
                    // 图片格式无效
                    S.toastError(activity, "自定义背景图片的图片格式无效")
                }
                4 -> {
                    // 设备不支持虚拟背景
                    S.toastError(activity, "设备不支持虚拟背景")
                }
            }
        }
    }

    /**
     * Translates the whiteboard's file types into a selector mode and opens the selector. The
     * wrapped callback is passed along so the chosen URIs can reach the whiteboard.
     */
    override fun onWhiteboardShowFileChooser(types: Array<String>,
                                             callback: NEValueCallback<Array<Uri>>) {
        super.onWhiteboardShowFileChooser(types, callback)
        //选择模式
        val mineType: Int = if (types.isEmpty() || !types.contains(".jpg")) {
            2
        } else {
            1
        }

        //文件选择监听
        val fileChooserCallBack = WhiteboardFileChooserCallback(callback)

        // 进入相册
        activity.openFileSelector(mineType, fileChooserCallBack)
    }


}
