/*
 * Member chatroom presence change: isJoined copies newValue, so true means the member is now in.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class ChatroomInOutStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean
) : MemberPropertyChangeEvent() {
  val isJoined = newValue
}
