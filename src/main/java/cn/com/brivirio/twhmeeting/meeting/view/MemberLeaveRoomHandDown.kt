/*
 * Deletes the hand-up property from the given member, matched by its uuid, through the room
 * service. It suspends, so callers need a coroutine.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.core.room.property.PropertyKeys
import cn.com.brivirio.rtclib.helper.RoomContext

import com.netease.yunxin.kit.roomkit.api.NERoomMember

suspend fun clearMemberHandUp(member: NERoomMember) {
    RoomContext.roomService.deleteMemberProperty(member.uuid, PropertyKeys.KEY_HAND_UP.key)
}
