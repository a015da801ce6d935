/*
 * Answers role, self, whiteboard and hand-up questions about room members and sends the local
 * member's hand-up and whiteboard-grant changes as member properties. Role checks read
 * RoomContext.localMember, while isSelf reads roomService.localMember. Hand-up state is only the
 * value under PropertyKeys.KEY_HAND_UP: raiseMyHand writes it, lowerMyHand deletes it, and
 * isHandUp and hasHandUpForWBInteract read it back.
 */
package cn.com.brivirio.rtclib.helper

import cn.com.brivirio.rtclib.core.room.MeetingCallBackResult
import cn.com.brivirio.rtclib.core.room.property.ApplyProperty
import cn.com.brivirio.rtclib.core.room.property.PropertyKeys
import cn.com.brivirio.rtclib.core.room.property.WhiteboardDrawableProperty
import cn.com.brivirio.rtclib.data.MeetingRoleType
import com.netease.yunxin.kit.roomkit.api.NERoomMember

object MemberContext {

    /**
     * 是否是主持人或者联席主持人
     * */
    fun isSelfHostOrCoHost(): Boolean {
        return isSelfHost() || isSelfCoHost()
    }

    /**
     * 是否是联席主持人
     * */
    fun isSelfCoHost(): Boolean {
        // A missing local member or role yields false.
        return RoomContext.localMember?.role?.name == MeetingRoleType.MEETING_ROLE_CO_HOST.role
    }

    /**
     * 是否是主持人
     * */
    fun isSelfHost(): Boolean {
        return RoomContext.localMember?.role?.name == MeetingRoleType.MEETING_ROLE_HOST.role
    }

    /**
     * 授权白板绘制
     * @param target  目标
     * */
    suspend fun grantPermission(target: String?): MeetingCallBackResult<Unit>? {
        // A null target makes no call and returns null; otherwise the target gets the drawable
        // value under the whiteboard key.
        return target?.let {
            RoomContext.roomService.updateMemberProperty(
                it,
                WhiteboardDrawableProperty.key,
                WhiteboardDrawableProperty.drawable
            )
        }
    }

    /**
     * 是否拥有白板绘制授权
     * */
    fun isWhiteboardDrawable(member: NERoomMember?): Boolean {
        // Outcomes: null member is false; no key and not sharing is false; key equal to drawable
        // is true; sharing is true whatever the key; a key holding another value without sharing
        // is false.
        if (member != null) {
            val properties = member.properties

            // Without the drawable key the member counts as not drawable, unless sharing the
            // whiteboard.
            if (properties[WhiteboardDrawableProperty.key] == null && !member.isSharingWhiteboard) {
                return false
            }

            // Sharing the whiteboard also grants drawing, whatever the key's value.
            if (member.properties?.get(WhiteboardDrawableProperty.key) == WhiteboardDrawableProperty.drawable || member.isSharingWhiteboard) {
                return true
            }
        }

        return false
    }

    /**
     * 判断是否是自己
     */
    fun isSelf(userUuid: String?): Boolean {
        return RoomContext.roomService.localMember?.uuid == userUuid
    }

    /**
     * 是否是本人共享屏幕
     */
    fun isSelfShareScreen(): Boolean {
        return RoomContext.localMember?.isSharingScreen == true
    }

    /**
     * 举手
     */
    suspend fun raiseMyHand(properties: String): MeetingCallBackResult<Unit>? {
        // With no local member or uuid nothing is sent and null comes back. The value is stored as
        // given, but isHandUp only counts the three ApplyProperty apply values, so any other
        // string is written yet reads as hand down.
        RoomContext.localMember?.uuid?.let {
            return RoomContext.roomService.updateMemberProperty(
                it,
                PropertyKeys.KEY_HAND_UP.key,
                properties
            )
        }
        return null
    }

    /**
     * 放下
     */
    suspend fun lowerMyHand(): MeetingCallBackResult<Unit>? {
        // The key is deleted rather than overwritten, and isHandUp reads a missing key as hand
        // down.
        RoomContext.localMember?.uuid?.let {
            return RoomContext.roomService.deleteMemberProperty(
                it,
                PropertyKeys.KEY_HAND_UP.key,
            )
        }

        return null
    }

    /**
     * 成员是否举手
     */
    fun isHandUp(member: NERoomMember?): Boolean {
        if (member == null) {
            return false
        }

        // Null properties or a missing key match none of the three values, so the result is false.
        return member.properties?.get(PropertyKeys.KEY_HAND_UP.key) == ApplyProperty.APPLY_AUDIO.value ||
                member.properties?.get(PropertyKeys.KEY_HAND_UP.key) == ApplyProperty.APPLY_VIDEO.value ||
                member.properties?.get(PropertyKeys.KEY_HAND_UP.key) == ApplyProperty.APPLY_WB_INTERACT.value
    }

    /**
     * 本人是否举手
     */
    fun isLocalMemberHandUp(): Boolean {
        return isHandUp(RoomContext.localMember)
    }

    /**
     * 是否有人申请互动白板
     */
    fun hasHandUpForWBInteract(): Boolean {
        // Only remote members are scanned, so the local member's own whiteboard request does not
        // count; the first match returns true.
        RoomContext.remoteMembers.forEach {
            if (it.properties?.get(PropertyKeys.KEY_HAND_UP.key) == ApplyProperty.APPLY_WB_INTERACT.value) {
                return true
            }
        }
        return false
    }
}
