/*
 * Holds one seat's occupant, status, seat type and last-update time.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class SeatItem(
  val seatIndex: Int,
  val userUuid: String?,
  val userName: String?,
  val icon: String?,
  val status: Int,
  /**
   * 麦位类型
   */
  val onSeatType: Int?,
  val updated: Long
)
