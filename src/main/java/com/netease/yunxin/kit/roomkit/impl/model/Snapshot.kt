/*
 * Pairs a room's details with its member list as one snapshot.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class Snapshot(
  val room: RoomDetail,
  val members: List<RoomMember>
)
