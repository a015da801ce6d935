/*
 * Failure path for starting a media relay: it logs the code and message, then forwards both
 * unchanged to the caller's callback when one was supplied.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class RtcControllerImplStartChannelMediaRelayFailure(
  private val callback: NECallback<Unit>?
) : (Int, String?) -> Unit {
  override fun invoke(code: Int, message: String?) {
    RoomLog.e("RtcControllerImpl", "startChannelMediaRelay failed, code:$code,msg:$message")
    callback?.let {
      CallbackExt.onResult(it, code, message)
    }
  }
}
