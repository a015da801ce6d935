/*
 * Host seat action given as an integer code, with seat index and target user uuid both null unless
 * set.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class ExecuteHostSeatActionRequest(
  val action: Int,
  val seatIndex: Int? = null,
  val toUserUuid: String? = null
)
