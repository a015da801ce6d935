/*
 * Pairs an invited user with a seat; a missing seat index reads as -1.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class SeatInvitationItem(
  @SerializedName("seatIndex")
  private val _seatIndex: Int?,
  val userUuid: String
) {
  val seatIndex: Int
    get() = _seatIndex ?: -1
}
