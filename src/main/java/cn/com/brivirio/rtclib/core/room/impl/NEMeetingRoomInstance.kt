package cn.com.brivirio.rtclib.core.room.impl

import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.MeetingCallBackResult
import cn.com.brivirio.rtclib.core.room.callback.MeetingCallback
import cn.com.brivirio.rtclib.core.room.data.JoinRoomOptions
import cn.com.brivirio.rtclib.core.room.data.JoinRoomParams
import cn.com.brivirio.rtclib.data.Account
import cn.com.brivirio.rtclib.data.MeetingRoleType
import cn.com.brivirio.rtclib.ext.Constants
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.UserMeetingConfigCache
import cn.com.brivirio.toolkit.net.NetWorkConfig
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.buildServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The meeting layer's hold on the room kit (what MeetingKit.get() hands out): it starts the kit
 * against the room server, logs the room-kit account in and out, joins meetings, and gives out the
 * services of the current room.
 */
class NEMeetingRoomInstance {

    private val roomKit: NERoomKit
        get() = NERoomKit.getInstance()

    /** The room-kit account logged in through [initialize]; null while logged out. */
    private var account: Account? = null

    /**
     * Starts the room kit (once) and logs [account] in with [token]: the app's room-kit account
     * (Profile.meetingUid / meetingPwd). Null ones fall back to the account saved by
     * UserMeetingConfigCache. Another account logged in before is logged out first.
     */
    fun initialize(account: String?, token: String?, callback: ((Boolean) -> Unit)? = null) {
        val cached = UserMeetingConfigCache.getAccount()
        val user = account ?: cached?.account
        val password = token ?: cached?.token
        if (user.isNullOrEmpty() || password.isNullOrEmpty()) {
            TwhMeeting.log("initialize: no room-kit account")
            callback?.invoke(false)
            return
        }
        val login = {
            roomKit.authService.login(user, password, NECallback { code, msg, _ ->
                TwhMeeting.log("room-kit login $user code = $code msg = $msg")
                if (code == 0) this.account = Account(user, password)
                callback?.invoke(code == 0)
            })
        }
        when {
            roomKit.authService.isLoggedIn() && this.account?.account == user -> callback?.invoke(true)
            roomKit.authService.isLoggedIn() -> logout { login() }
            roomKit.isInitialized -> login()
            else -> roomKit.initialize(
                TwhMeeting.appContext,
                NERoomKitOptions(
                    appKey = Constants.ROOM_KIT_APP_KEY,
                    serverConfig = buildServerConfig {
                        roomKit { roomServer = NetWorkConfig.url("https://room.example/") }
                    }
                ),
                NECallback { code, msg, _ ->
                    TwhMeeting.log("room-kit initialize code = $code msg = $msg")
                    if (code == 0) login() else callback?.invoke(false)
                }
            )
        }
    }

    /** Logs the room-kit account out; the callback hears whether that worked. */
    fun logout(callback: ((Boolean) -> Unit)? = null) {
        roomKit.authService.logout(NECallback { code, msg, _ ->
            TwhMeeting.log("room-kit logout code = $code msg = $msg")
            if (code == 0) account = null
            callback?.invoke(code == 0)
        })
    }

    /**
     * Joins the room [params] names. The room server gives the member its role; the request asks
     * for a role of the room template (a plain member unless the params name one). On success the
     * room becomes the current room (RoomContext.mRoomId).
     */
    suspend fun joinMeeting(
        meetingId: String?,
        params: JoinRoomParams,
        options: JoinRoomOptions
    ): MeetingCallBackResult<Unit> {
        val result = suspendCancellableCoroutine<MeetingCallBackResult<Unit>> { cont ->
            roomKit.roomService.joinRoom(
                NEJoinRoomParams(
                    roomUuid = params.roomUuid,
                    userName = params.userName,
                    avatar = params.avatar,
                    role = params.role.ifEmpty { MeetingRoleType.MEETING_ROLE_MEMBER.role },
                    password = params.password.ifEmpty { null }
                ),
                NEJoinRoomOptions(),
                MeetingCallback<NERoomContext, Unit>("joinMeeting", cont)
            )
        }
        if (result.isSuccess) {
            RoomContext.setRoomUuid(params.roomUuid)
        }
        return result
    }

    private fun getRoomContext(roomId: String): NERoomContext? = roomKit.roomService.getRoomContext(roomId)

    fun getRoomService(roomId: String): NEMeetingRoomImpl = NEMeetingRoomImpl(roomId)

    fun getRtcController(roomId: String): NEMeetingRtcImpl = NEMeetingRtcImpl

    fun getRtcService(roomId: String): NEMeetingRtcImpl = NEMeetingRtcImpl

    fun getWhiteBoardService(): NEWhiteBoardImpl = NEWhiteBoardImpl

    /** The chat of the current room. */
    fun getChatVM(roomId: String): NEChatRoomImpl = NEChatRoomImpl

    /** Enters the chatroom of [roomId], once its member is in the room. */
    fun joinChatroom(roomId: String) {
        getRoomContext(roomId)?.chatController?.joinChatroom(JoinChatroomCallback())
    }

    /** Shares the whiteboard of the current room. */
    suspend fun startWhiteboardShare(): MeetingCallBackResult<Unit> = suspendCancellableCoroutine { cont ->
        val context = getRoomContext(RoomContext.mRoomId)
        if (context == null) {
            cont.resume(MeetingCallBackResult(false, -1, "房间不存在"))
        } else {
            context.whiteboardController.startWhiteboardShare(MeetingCallback("startWhiteboardShare", cont))
        }
    }

    fun stopWhiteboardShare() = NEWhiteBoardImpl.stopWhiteboardShare()

    fun setEnableDraw(enable: Boolean) = NEWhiteBoardImpl.setEnableDraw(enable)
}
