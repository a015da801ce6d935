/*
 * Holds just the userUuid that identifies a seat operator user.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class SeatOperatorUser(
  val userUuid: String,
)
