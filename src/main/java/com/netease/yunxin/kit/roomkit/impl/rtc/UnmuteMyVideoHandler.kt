/*
 * Enables the camera after a successful video unmute and cancels any pending video mute sync.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class UnmuteMyVideoHandler(private val controller: RtcControllerImpl) : Function0<Unit> {
  override fun invoke() {
    controller.enableLocalVideo()
    controller.cancelSyncVideoMuteStateJob()
  }
}
