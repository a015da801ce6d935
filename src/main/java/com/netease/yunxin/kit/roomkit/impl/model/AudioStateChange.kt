/*
 * Member audio change event: isMute is true when newValue is false, and operator may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class AudioStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean,
  val operator: String?
) : MemberPropertyChangeEvent() {
  val isMute = !newValue
}
