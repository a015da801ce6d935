/*
 * Holds an audio mixing reason code and reports it to the given room listener as a mixing state
 * change.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RtcAudioMixingStateAction(private val reason: Int) : (NERoomListener) -> Unit {
  override fun invoke(notifyListeners: NERoomListener) {
    notifyListeners.onAudioMixingStateChanged(reason)
  }
}
