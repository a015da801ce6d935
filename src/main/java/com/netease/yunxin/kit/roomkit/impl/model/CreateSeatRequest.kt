/*
 * Carries only the number of seats to create.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateSeatRequest(
  val seatCount: Int
)
