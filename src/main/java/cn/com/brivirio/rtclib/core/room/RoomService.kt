/*
 * Defines room-level operations for changing member roles, handing over a role, removing members
 * and editing room properties. Each is a suspend call that reports its outcome as a
 * MeetingCallBackResult<Unit>. The interface also exposes the local member, a mutable property map
 * and the SDK message-channel service.
 */
package cn.com.brivirio.rtclib.core.room

import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService

interface RoomService {

    /**
     * Typed nullable, so callers must handle the absence of a local member.
     */
    val localMember: NERoomMember?

    /**
     * 房间成员操作
     */
    // 修改房间内成员的角色
    suspend fun changeMemberRole(memberUuid: String, role: String): MeetingCallBackResult<Unit>
    // 将某个成员权限交接给另一个成员
    suspend fun handOverMyRole(memberUuid: String?): MeetingCallBackResult<Unit>
    // 将某个成员踢出房间
    suspend fun kickMemberOut(memberUuid: String?): MeetingCallBackResult<Unit>

    /**
     * 房间属性操作
     */
    // 更新房间的某个属性
    suspend fun updateRoomProperty(key: String, value: String): MeetingCallBackResult<Unit>
    // 删除房间相应属性
    suspend fun deleteRoomProperty(key: String): MeetingCallBackResult<Unit>
    // 返回房间属性的键值对
    open val roomProperties: MutableMap<String, String>

    /**
     * Nullable, so callers must check before sending over the channel.
     */
    open fun getMessageChannelService(): NEMessageChannelService?
}
