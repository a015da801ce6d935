/*
 * Wraps a room member with a mutable active flag and a volume, which start as false and zero.
 */
package cn.com.brivirio.rtclib.data

import com.netease.yunxin.kit.roomkit.api.NERoomMember

class NEMemberWrapper(val member: NERoomMember) {
    var isActive: Boolean = false
    var volume: Int = 0
    override fun toString(): String {
        return "NEMemberWrapper(isActive=$isActive, isVideoOn=${member.isVideoOn}, name='${member.name}' })"
    }
}
