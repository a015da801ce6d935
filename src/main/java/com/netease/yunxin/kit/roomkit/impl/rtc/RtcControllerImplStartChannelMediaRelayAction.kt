/*
 * Takes an RTC token and asks the engine to start a media relay, built from that token, the room
 * id and this user's RTC uid. Result 0 means the relay started. Code 30110 leads to one attempt to
 * update the relay with the same configuration instead. Any other code goes to the callback as a
 * failure. When a callback is present, it gets exactly one outcome per call.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class RtcControllerImplStartChannelMediaRelayAction(
  private val impl: RtcControllerImpl,
  private val callback: NECallback<Unit>?
) : (String) -> Unit {
  override fun invoke(rtcToken: String) {
    // rtcUid must already be set, because the !! throws when it is null.
    val result = impl.rtcRepository.startChannelMediaRelay(impl.ChannelMediaRelayConfiguration(
      rtcToken,
      impl.roomUuid,
      impl.rtcUid!!.toLong()
    ))
    if (result != 0) {
      when (result) {
        30110 -> {
          RoomLog.i("RtcControllerImpl", "startChannelMediaRelay failed now go to updateChannelMediaRelay")
          // The update rebuilds the same token, room and uid, so only the engine call differs from
          // the start attempt.
          val updateResult = impl.rtcRepository.updateChannelMediaRelay(impl.ChannelMediaRelayConfiguration(
            rtcToken,
            impl.roomUuid,
            impl.rtcUid!!.toLong()
          ))
          if (updateResult == 0) {
            RoomLog.i("RtcControllerImpl", "updateChannelMediaRelay success")
            callback?.let {
              CallbackExt.successWith(it, Unit)
            }
          } else {
            RoomLog.e("RtcControllerImpl", "updateChannelMediaRelay failed,result=$result")
            callback?.let {
              CallbackExt.onResult(
                it, result, "startChannelMediaRelay and updateChannelMediaRelay failed,code:$result"
              )
            }
          }
        }
        else -> {
          // Codes other than 0 and 30110 end here without a retry.
          RoomLog.e("RtcControllerImpl", "startChannelMediaRelay failed,result=$result")
          callback?.let {
            CallbackExt.onResult(
              it,
              result,
              "startChannelMediaRelay failed,code:$result"
            )
          }
        }
      }
    } else {
      RoomLog.i("RtcControllerImpl", "startChannelMediaRelay success")
      callback?.let {
        CallbackExt.successWith(it, Unit)
      }
    }
  }
}
