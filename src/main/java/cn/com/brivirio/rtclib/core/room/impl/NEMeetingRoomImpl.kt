package cn.com.brivirio.rtclib.core.room.impl

import cn.com.brivirio.rtclib.core.room.MeetingCallBackResult
import cn.com.brivirio.rtclib.core.room.RoomService
import cn.com.brivirio.rtclib.core.room.callback.MeetingCallback
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The room service of the room [roomId]: its members, roles, properties and messages, each call
 * made on the room kit's context of that room. Without that context (the room was left or never
 * joined) a call answers a failure and reads answer nothing.
 */
class NEMeetingRoomImpl(private val roomId: String) : RoomService {

    private val roomContext: NERoomContext?
        get() = NERoomKit.getInstance().roomService.getRoomContext(roomId)

    private suspend fun call(
        method: String,
        action: NERoomContext.(NECallback<Unit>) -> Unit
    ): MeetingCallBackResult<Unit> = suspendCancellableCoroutine { cont ->
        val context = roomContext
        if (context == null) {
            cont.resume(MeetingCallBackResult(false, -1, "房间不存在"))
        } else {
            context.action(MeetingCallback(method, cont))
        }
    }

    override val localMember: NERoomMember?
        get() = roomContext?.localMember

    @JvmName("localMemberOf")
    fun getLocalMember(): NERoomMember? = localMember

    override val roomProperties: MutableMap<String, String>
        get() = roomContext?.getRoomProperties()?.toMutableMap() ?: mutableMapOf()

    @JvmName("roomPropertiesOf")
    fun getRoomProperties(): Map<String, String> = roomProperties

    override fun getMessageChannelService(): NEMessageChannelService? =
        NERoomKit.getInstance().messageChannelService

    @get:JvmName("messageChannelServiceOf")
    val messageChannelService: NEMessageChannelService?
        get() = getMessageChannelService()

    fun isRoomLocked(): Boolean = roomContext?.isRoomLocked() ?: false

    override suspend fun changeMemberRole(memberUuid: String, role: String) =
        call("changeMemberRole") { changeMemberRole(memberUuid, role, it) }

    override suspend fun handOverMyRole(memberUuid: String?) =
        call("handOverMyRole") { handOverMyRole(memberUuid ?: "", it) }

    override suspend fun kickMemberOut(memberUuid: String?) =
        call("kickMemberOut") { kickMemberOut(memberUuid ?: "", it) }

    override suspend fun updateRoomProperty(key: String, value: String) =
        call("updateRoomProperty") { updateRoomProperty(key, value, null, it) }

    override suspend fun deleteRoomProperty(key: String) =
        call("deleteRoomProperty") { deleteRoomProperty(key, it) }

    suspend fun updateMemberProperty(memberUuid: String, key: String, value: String) =
        call("updateMemberProperty") { updateMemberProperty(memberUuid, key, value, it) }

    suspend fun deleteMemberProperty(memberUuid: String, key: String) =
        call("deleteMemberProperty") { deleteMemberProperty(memberUuid, key, it) }

    suspend fun lockRoom() = call("lockRoom") { lockRoom(it) }

    suspend fun unLockRoom() = call("unLockRoom") { unlockRoom(it) }

    /** Leaves the room; the room context ends at once, whatever the server answers. */
    suspend fun leaveRoom() = call("leaveRoom") { leaveRoom(it) }

    /** Ends the room for every member; this member's room context ends at once, whatever the server answers. */
    suspend fun endRoom() = call("endRoom") { endRoom(true, it) }

    fun setBeautyFilterLevel(level: Float) {
        roomContext?.rtcController?.setBeautyFilterLevel(level)
    }
}
