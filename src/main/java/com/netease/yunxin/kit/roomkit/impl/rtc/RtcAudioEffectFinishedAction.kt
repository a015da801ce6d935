/*
 * Wraps an audio effect id and, when invoked with a room listener, reports that this effect
 * finished.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RtcAudioEffectFinishedAction(private val effectId: Int) :
  (NERoomListener) -> Unit {
  override fun invoke(notifyListeners: NERoomListener) {
    notifyListeners.onAudioEffectFinished(effectId)
  }
}
