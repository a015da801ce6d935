/*
 * Extends RoomMemberImpl for the local user, passing every value to the base except rtcKey,
 * rtcToken and wbAuth, which it keeps as its own properties. Media flags default to false, and
 * roomUid, properties and the three local values default to null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomRole

/**
 * roomUid is passed second to RoomMemberImpl, not in its place in this parameter list.
 */
class LocalRoomMemberImpl(
    userUuid: String,
    userName: String,
    userIcon: String?,
    role: NERoomRole,
    isAudioConnected: Boolean = false,
    isAudioOn: Boolean = false,
    isAudioBlocked: Boolean = false,
    isVideoConnected: Boolean = false,
    isVideoOn: Boolean = false,
    isVideoBlocked: Boolean = false,
    roomUid: String? = null,
    val rtcKey: String? = null,
    val rtcToken: String? = null,
    val wbAuth: WhiteBoardAuth? = null,
    properties: Map<String, NERoomPropertyValue>? = null,
    clientType: NEClientType
) : RoomMemberImpl(
    userUuid,
    roomUid,
    userName,
    userIcon,
    role,
    isAudioConnected,
    isAudioOn,
    isAudioBlocked,
    isVideoConnected,
    isVideoOn,
    isVideoBlocked,
    properties,
    clientType
)
