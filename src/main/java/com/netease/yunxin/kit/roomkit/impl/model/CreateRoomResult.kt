/*
 * Holds the created room's name and uuid together with its returned config.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomResult(
  val roomName: String,
  val roomUuid: String,
  val config: CreateRoomResultConfig
)
