/*
 * Wraps a seat manager change detail in the RoomEvent header fields.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class SeatManagerChangeEvent(
  override val appKey: String?,
  override val roomUuid: String?,
  override val cmd: Int,
  val data: SeatManagerChangeDetail
) : RoomEvent {
  fun isAdd(): Boolean {
    // Any valid value other than exactly 1, such as 0, reads as not an add.
    return data.valid == 1
  }
}
