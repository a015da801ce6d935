/*
 * Reports a failed server request to add the screen-share sub stream: it logs the error and passes
 * the code to the callback, if one is present.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/** Callback handler for sub stream error,just a lambda invoker. */
internal class ScreenShareSubStreamErrorHandler(private val callback: NECallback<Unit>?) :
  Function2<Int, String?, Unit> {
  override fun invoke(code: Int, msg: String?) {
    RoomLog.e("RtcControllerImpl", "add video sub stream error: code=$code, msg=$msg")
    callback?.let { cb ->
      with(CallbackExt) {
        // For code 500 with a null msg, the caller gets 500 and the text add video sub stream
        // error: code=500, msg=null.
        cb.onResult(code, "add video sub stream error: code=$code, msg=$msg")
      }
    }
  }
}
