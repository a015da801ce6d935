/*
 * Sequence room event for a name change; Gson fills detail from the JSON data field, so the name
 * and member arrive together.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * actual data should be [MemberNameChangeDetail]
 */
data class MemberNameChangeEvent(
  override val appKey: String?,
  override val sequence: Int,
  override val snapshot: String?,
  override val roomUuid: String,
  override val cmd: Int,
  @SerializedName("data") val detail: MemberNameChangeDetail
) : SequenceRoomEvent {
  override fun toString(): String {
    // Prints detail through MemberNameChangeDetail.toString, which nests MemberInfo's own string.
    return "MemberNameChangeEvent(appKey=$appKey, sequence=$sequence, snapshot=$snapshot, roomUuid=$roomUuid, cmd=$cmd, detail=$detail)"
  }
}
