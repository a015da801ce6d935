/*
 * Pairs a leave type string with a device id, for MemberLeaveInfo's optional reason.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberLeaveReason(
  val type: String,
  val deviceId: String
) {
  override fun toString(): String {
    return "MemberLeaveReason(type=$type, deviceId=$deviceId)"
  }
}
