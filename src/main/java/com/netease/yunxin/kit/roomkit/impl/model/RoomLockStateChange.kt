/*
 * Room change event for the lock flag, with non-null Boolean values.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomLockStateChange(source: RoomData, oldValue: Boolean, newValue: Boolean) :
  RoomInfoChangeEvent() {

  override val source = source
  override val oldValue = oldValue
  override val newValue = newValue

  /**
   * Same value as newValue, the lock state after the change.
   */
  val isLock = newValue
}
