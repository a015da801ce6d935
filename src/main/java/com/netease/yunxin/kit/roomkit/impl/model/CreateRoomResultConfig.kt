/*
 * Returned room config holding a scene type and resources, which default to RoomResources().
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomResultConfig(
  val sceneType: String,
  val resource: RoomResources = RoomResources()
)
