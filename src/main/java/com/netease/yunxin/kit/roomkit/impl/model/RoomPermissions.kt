/*
 * Wraps one non-null PermissionsRoomProperties value holding a room's permission properties.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class RoomPermissions(
  val properties: PermissionsRoomProperties
)
