/*
 * Extension checks on NERoomMember that read its role name ("host", "cohost", "member"), compare
 * its uuid with the room service's local member, pass hand-up state to MemberContext, and build a
 * role label for display.
 */
package cn.com.brivirio.rtclib.ext

import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomMember

/**
 * 成员是否是主持人或者联席主持人
 */
fun NERoomMember.isHostOrCoHost(): Boolean {
    // A null role makes this check and every other role check here false.
    return role?.name == "host" ||
            role?.name == "cohost"
}

/**
 * 成员是否是联席主持人
 */
fun NERoomMember.isCoHost(): Boolean {
    return role?.name == "cohost"
}

/**
 * 成员是否是主持人
 */
fun NERoomMember.isHost(): Boolean {
    return role?.name == "host"
}

/**
 * 成员是否是普通成员
 */
fun NERoomMember.isMember(): Boolean {
    return role?.name == "member"
}

/**
 * 是否是本人
 */
fun NERoomMember.isMySelf(): Boolean {
    return RoomContext.roomService.localMember?.uuid == uuid
}

fun NERoomMember.isHandUp(): Boolean {
    return MemberContext.isHandUp(this)
}

/**
 * 获取成员角色文本
 */
fun NERoomMember.getRoleText(): String {
    // The host branch wins, so the label holds at most one role plus 我; e.g. a local cohost gets
    // "(联席主持人、我)" and a plain remote member gets an empty string.
    val roleList = mutableListOf<String>()
    if (isHost()) {
        roleList.add("主持人")
    } else if (isCoHost()) {
        roleList.add("联席主持人")
    }

    if (isMySelf()) {
        roleList.add("我")
    }

    return if (roleList.isEmpty()) {
        ""
    } else {
        "(${roleList.joinToString("、")})"
    }
}
