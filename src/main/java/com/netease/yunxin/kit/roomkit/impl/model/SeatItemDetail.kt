/*
 * Describes one seat in a change notice; Gson fills the nullable index from "seatIndex".
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class SeatItemDetail(
  val userUuid: String?,
  @SerializedName("seatIndex")
  private val _seatIndex: Int?,
  val status: Int,
  val userName: String?,
  val icon: String?,
  val onSeatType: Int?,
  val updated: Long
) {
  /**
   * Returns -1 when the index was absent or null.
   */
  val seatIndex: Int
    get() = _seatIndex ?: -1
}
