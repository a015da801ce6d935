/*
 * Holds a departing member's identity, role and optional leave reason.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberLeaveInfo(
  val userUuid: String,
  val rtcUid: String,
  val userName: String,
  val role: String,
  val reason: MemberLeaveReason?
) {
  override fun toString(): String {
    // Leaves out rtcUid; a null reason prints as null.
    return "MemberLeave($userName, $userUuid, $role, $reason)"
  }
}
