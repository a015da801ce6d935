/*
 * Holds a member's uuid, name and role, printed as Member(name, uuid, role).
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberInfo(
    val userUuid: String,
    val userName: String,
    val role: String
) {
    override fun toString(): String = "Member($userName, $userUuid, $role)"
}
