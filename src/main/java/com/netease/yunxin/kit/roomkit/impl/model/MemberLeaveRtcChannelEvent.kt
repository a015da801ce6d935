/*
 * Sequence room event whose JSON data field Gson deserializes into detail, which is typed as
 * MemberJoinDetail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * actual data should be [MemberJoinDetail]
 */
data class MemberLeaveRtcChannelEvent(
  override val appKey: String?,
  override val sequence: Int,
  override val snapshot: String?,
  override val roomUuid: String,
  override val cmd: Int,
  @SerializedName("data") val detail: MemberJoinDetail
) : SequenceRoomEvent {
  override fun toString(): String {
    // Includes appKey and snapshot even when they are null, printed as null.
    return "MemberLeaveRtcChannelEvent(appKey=$appKey, sequence=$sequence, snapshot=$snapshot, roomUuid=$roomUuid, cmd=$cmd, detail=$detail)"
  }
}
