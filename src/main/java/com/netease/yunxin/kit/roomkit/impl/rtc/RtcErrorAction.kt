/*
 * Passes an RTC error code unchanged to the given room listener's channel error callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RtcErrorAction(private val code: Int) : (NERoomListener) -> Unit {
  override fun invoke(notifyListeners: NERoomListener) {
    notifyListeners.onRtcChannelError(code)
  }
}
