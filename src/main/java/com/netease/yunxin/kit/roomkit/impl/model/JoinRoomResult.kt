/*
 * Pairs a LocalMember with a RoomDetail as a single join result.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class JoinRoomResult(val member: LocalMember, val room: RoomDetail)
