/*
 * Captures an effect id and a millisecond timestamp, then passes both to the given room listener
 * as a timestamp update.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RtcAudioEffectTimestampAction(
  private val effectId: Long,
  private val timeStampMS: Long
) :
  (NERoomListener) -> Unit {
  override fun invoke(notifyListeners: NERoomListener) {
    notifyListeners.onAudioEffectTimestampUpdate(effectId, timeStampMS)
  }
}
