package com.netease.yunxin.kit.roomkit.impl.model

internal class RtcInOutStateChange(
    private val source: RoomMemberImpl,
    private val oldValue: Boolean,
    private val newValue: Boolean
) : MemberPropertyChangeEvent() {
  /**
   * Reads only newValue. Compare it with oldValue to tell whether the state really changed.
   */
  val isJoined: Boolean
    get() = newValue

  override fun getSource(): RoomMemberImpl {
    return source
  }

  override fun getOldValue(): Boolean {
    return oldValue
  }

  override fun getNewValue(): Boolean {
    return newValue
  }
}
