/*
 * Describes the local user: identity, role and client type, optional RTC uid, key and token,
 * whiteboard auth, plus member properties and streams.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class LocalMember(
    val userName: String,
    val userUuid: String,
    val userIcon: String?,
    val role: String,
    val clientType: String,
    val rtcUid: String?,
    val rtcKey: String?,
    val rtcToken: String?,
    val wbAuth: WhiteBoardAuth?,
    val properties: MemberProperties,
    val streams: StreamsInfo
)
