/*
 * Base type for room change events whose source is a RoomData.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeEvent

sealed class RoomInfoChangeEvent : PropertyChangeEvent {

  abstract override val source: RoomData

  override fun toString(): String {
    // Prints the concrete subclass name, the room's uuid and name, then old -> new.
    return "${javaClass.simpleName}(${source.roomUuid}, ${source.roomName}, $oldValue -> $newValue)"
  }
}
