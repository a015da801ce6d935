/*
 * A member property change event for a member's video state, with an optional operator string.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class VideoStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean,
  val operator: String?
) : MemberPropertyChangeEvent() {
  /**
   * Set once at construction as the inverse of newValue, so it is true whenever newValue is false.
   */
  val isMute: Boolean = !newValue
}
