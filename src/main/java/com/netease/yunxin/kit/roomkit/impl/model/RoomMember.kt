/*
 * Immutable data class holding one room member's identity, role, RTC uid, properties, streams and
 * client type.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class RoomMember(
    val userName: String,
    val userUuid: String,
    val userIcon: String?,
    val role: String,
    val rtcUid: String?,
    val properties: MemberProperties,
    val streams: StreamsInfo,
    val clientType: String
) {
    /**
     * Shows only name and uuid, replacing the generated string that would list every field.
     */
    override fun toString(): String {
        return "Member($userName, $userUuid)"
    }
}
