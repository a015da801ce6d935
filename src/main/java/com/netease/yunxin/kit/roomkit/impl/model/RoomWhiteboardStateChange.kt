package com.netease.yunxin.kit.roomkit.impl.model

/**
 * Reports a room change as an old and new member pair, and either side may be null.
 */
internal class RoomWhiteboardStateChange(
  private val source: RoomData,
  private val oldValue: RoomMemberImpl?,
  private val newValue: RoomMemberImpl?
) : RoomInfoChangeEvent() {
  override fun getSource(): RoomData {
    return source
  }

  override fun getOldValue(): RoomMemberImpl? {
    return oldValue
  }

  override fun getNewValue(): RoomMemberImpl? {
    return newValue
  }

  override fun toString(): String {
    // A null side prints as "null" through the string template.
    return "RoomWhiteboardStateChange(${oldValue?.toShortString()} -> ${newValue?.toShortString()})"
  }
}
