/*
 * Gson payload of a room close: a reason and the operatorMember, exposed as operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomClosedDetail(
  val reason: String,
  @SerializedName("operatorMember")
  val operator: MemberInfo
)
