/*
 * Runs with the RTC token. It disables local audio and video, then joins the room's channel. A
 * zero result stores the callback on the controller for later completion. Any other code fails the
 * callback at once with that code.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/** Invoked with the RTC token; joins the RTC channel. */
internal class RtcJoinChannelAction(
  private val controller: RtcControllerImpl,
  private val callback: NECallback<Unit>?
) : (String) -> Unit {
  override fun invoke(rtcToken: String) {
    controller.disableLocalAudio()
    controller.disableLocalVideo()
    // The controller's rtcUid must already be set before this runs, because a null uid makes the
    // non-null assertion throw here.
    val result =
      controller.rtcRepository.joinChannel(
        rtcToken,
        controller.roomUuid,
        controller.rtcUid!!.toLong()
      )
    if (result == 0) {
      RoomLog.i("RtcControllerImpl", "joinRtcChannel success")
      controller.joinRtcChannelCallback = callback
    } else {
      RoomLog.e("RtcControllerImpl", "joinRtcChannel failed,result=$result")
      callback?.apply {
        CallbackExt.onResult(this, result, "joinRtcChannel failed,code:$result")
      }
    }
  }
}
