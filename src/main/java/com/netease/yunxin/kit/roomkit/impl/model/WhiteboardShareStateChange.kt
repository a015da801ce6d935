/*
 * A member property change event for whiteboard sharing, with an optional operator string.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class WhiteboardShareStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean,
  val operator: String?
) : MemberPropertyChangeEvent() {
  /**
   * Copied from newValue at construction, so it is true exactly when the new state is true.
   */
  val isSharing: Boolean = newValue
}
