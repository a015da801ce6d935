/*
 * Holds a seat request's user, name and icon, with an optional seat index exposed through
 * seatIndex.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class SeatRequestItem(
  @SerializedName("seatIndex")
  private val _seatIndex: Int?,
  val userUuid: String,
  val userName: String?,
  val icon: String?,
) {

  // -1 when no seat index is set
  val seatIndex: Int
    get() = _seatIndex ?: -1

}
