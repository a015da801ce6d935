/*
 * Carries a seat manager change; Gson fills uuid from the JSON key roomUuid.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class SeatManagerChangeDetail(
  @SerializedName("roomUuid") val uuid: String,
  val userUuid: String,
  val valid: Int
)
