/*
 * Applies a successful audio unmute to the engine: it enables the microphone and, only if that
 * worked, unmutes the stream and sets publishing as requested. Any pending mute sync is cancelled
 * either way.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class UnmuteMyAudioInnerHandler(
  private val controller: RtcControllerImpl,
  private val enableMediaPub: Boolean
) : Function0<Unit> {
  override fun invoke() {
    controller.enableLocalAudio()
    if (controller.audioEnabled) {
      val ret: Int = controller.rtcRepository.muteLocalAudioStream(false)
      RoomLog.d("RtcControllerImpl", "unmuteLocalAudioStream: result=$ret")
      controller.rtcRepository.enableAudioMediaPub(enableMediaPub)
    }
    controller.cancelSyncAudioMuteStateJob()
  }
}
