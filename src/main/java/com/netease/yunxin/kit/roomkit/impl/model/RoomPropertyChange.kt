/*
 * Describes a change to a room's property map, carrying the room, its old and new maps, and a
 * per-key change detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail

class RoomPropertyChange(
  override val source: RoomData,
  override val oldValue: Map<String, NERoomPropertyHolder>,
  override val newValue: Map<String, NERoomPropertyHolder>,
  val detail: MapChangeDetail<String, NERoomPropertyHolder>
) : RoomInfoChangeEvent() {
  /**
   * Prints only the room uuid, room name and detail, not the full maps.
   */
  override fun toString(): String {
    return "RoomPropertyChange(${source.roomUuid}, ${source.roomName}, $detail)"
  }
}
