/*
 * Reports whether the virtual background source was enabled, along with a reason code, to the room
 * listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RtcVirtualBackgroundAction(
  private val enabled: Boolean,
  private val reason: Int
) : (NERoomListener) -> Unit {
  override fun invoke(notifyListeners: NERoomListener) {
    notifyListeners.onRtcVirtualBackgroundSourceEnabled(enabled, reason)
  }
}
