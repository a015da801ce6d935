/*
 * Carries a sequenced room event whose Gson field named data is deserialized into a stream delete
 * detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class MemberStreamDeleteEvent(
  override val appKey: String?,
  override val sequence: Int,
  override val snapshot: String?,
  override val roomUuid: String,
  override val cmd: Int,
  @SerializedName("data") val detail: StreamDeleteDetail,
) : SequenceRoomEvent
