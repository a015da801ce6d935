/*
 * Logs a failed RTC token request and forwards its code and message to the caller's callback; when
 * no callback was given, only the log entry remains.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/** Invoked when obtaining the RTC token fails. */
internal class RtcJoinChannelFailureAction(private val callback: NECallback<Unit>?) :
  (Int, String?) -> Unit {
  override fun invoke(code: Int, msg: String?) {
    RoomLog.e("RtcControllerImpl", "joinRtcChannel failed, code:$code,msg:$msg")
    callback?.apply { CallbackExt.onResult(this, code, msg) }
  }
}
