/*
 * Adapts the controller's leaveLocalRtcChannel into a no-argument function value.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class RtcControllerImplLeaveRtcChannelAction(
  private val impl: RtcControllerImpl
) : () -> Unit {
  override fun invoke() {
    impl.leaveLocalRtcChannel()
  }
}
