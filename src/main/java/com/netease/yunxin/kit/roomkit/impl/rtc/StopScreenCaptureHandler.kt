/*
 * Stops local screen capture through the controller's repository after the server has deleted the
 * sub video stream.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class StopScreenCaptureHandler(private val controller: RtcControllerImpl) :
  Function0<Unit> {
  override fun invoke() {
    controller.rtcRepository.stopScreenCapture()
  }
}
