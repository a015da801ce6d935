/*
 * Reports a finished local video mute to the caller's callback, when one was given, with result
 * code 0.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt

internal class RtcControllerImplMuteMyVideoCallback(
  private val callback: NECallback<Unit>?
) {
  fun run() {
    callback?.let {
      CallbackExt.onResult(it, 0)
    }
  }
}
