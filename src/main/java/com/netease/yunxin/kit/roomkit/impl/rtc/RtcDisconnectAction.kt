/*
 * Passes a disconnect reason code to a room listener, which receives it through onRtcChannelError
 * like any channel error.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RtcDisconnectAction(private val reason: Int) : (NERoomListener) -> Unit {
  override fun invoke(notifyListeners: NERoomListener) {
    notifyListeners.onRtcChannelError(reason)
  }
}
