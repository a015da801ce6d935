/*
 * Lists the changed seats of one room; Gson reads the room id from "roomUuid".
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class SeatItemChangeDetail(
  @SerializedName("roomUuid")
  val uuid: String,
  val seatList: List<SeatItemDetail>
)
