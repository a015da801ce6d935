/*
 * Member property event that records a change in a member's RTC in/out state as two booleans.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RtcInOutStateChange(
    override val source: RoomMemberImpl,
    override val oldValue: Boolean,
    override val newValue: Boolean
) : MemberPropertyChangeEvent() {
  /**
   * Simply returns newValue, so it is true when the member is in after the change.
   */
  val isJoined: Boolean
    get() = newValue


}
