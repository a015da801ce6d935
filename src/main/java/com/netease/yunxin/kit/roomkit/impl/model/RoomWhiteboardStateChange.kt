/*
 * Room event reporting that the whiteboard member changed from oldValue to newValue, either of
 * which may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomWhiteboardStateChange(
  override val source: RoomData,
  override val oldValue: RoomMemberImpl?,
  override val newValue: RoomMemberImpl?
) : RoomInfoChangeEvent() {



  override fun toString(): String {
    // A null side prints as "null", because the safe call yields null inside the template.
    return "RoomWhiteboardStateChange(${oldValue?.toShortString()} -> ${newValue?.toShortString()})"
  }
}
