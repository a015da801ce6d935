/*
 * Names the room and user of a seat entry, with an optional seat index.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class SeatUserDetail(
  @SerializedName("roomUuid")
  val uuid: String,
  val userUuid: String,
  @SerializedName("seatIndex")
  private val _seatIndex: Int?
) {

  // -1 when no seat index is set
  val seatIndex: Int
    get() = _seatIndex ?: -1

}
