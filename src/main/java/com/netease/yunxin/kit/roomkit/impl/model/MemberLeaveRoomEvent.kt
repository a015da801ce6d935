/*
 * Sequence room event whose JSON data field Gson maps onto detail, a MemberLeaveDetail, beside the
 * fields SequenceRoomEvent requires.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * actual data should be [MemberLeaveDetail]
 */
data class MemberLeaveRoomEvent(
  override val appKey: String?,
  override val sequence: Int,
  override val snapshot: String?,
  override val roomUuid: String,
  override val cmd: Int,
  @SerializedName("data") val detail: MemberLeaveDetail
) : SequenceRoomEvent {
  override fun toString(): String {
    // Lists every constructor property, detail through its own toString.
    return "MemberLeaveRoomEvent(appKey=$appKey, sequence=$sequence, snapshot=$snapshot, roomUuid=$roomUuid, cmd=$cmd, detail=$detail)"
  }
}
