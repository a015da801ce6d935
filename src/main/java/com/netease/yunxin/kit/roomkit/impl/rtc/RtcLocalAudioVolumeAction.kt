/*
 * Holds the local audio volume and voice activity flag, then reports both to the room listener it
 * is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RtcLocalAudioVolumeAction(private val volume: Int, private val vadFlag: Boolean) :
  (NERoomListener) -> Unit {
  override fun invoke(notifyListeners: NERoomListener) {
    notifyListeners.onRtcLocalAudioVolumeIndication(volume, vadFlag)
  }
}
