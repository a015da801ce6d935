/*
 * Carries the new audio output device and, when invoked with a room listener, tells it that the
 * RTC output device changed.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice

internal class RtcAudioOutputDeviceChangedAction(private val device: NEAudioOutputDevice) :
  (NERoomListener) -> Unit {
  override fun invoke(notifyListeners: NERoomListener) {
    notifyListeners.onRtcAudioOutputDeviceChanged(device)
  }
}
