/*
 * Logs that the video sub-stream was added, then starts screen capture with the given config, the
 * projection permission Intent and the projection callback. On result 0 the callback gets success.
 * On any other result, the callback gets that code with an error message, and capture is then
 * stopped.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class RtcControllerImplStartScreenShareAction(
  private val impl: RtcControllerImpl,
  private val neRtcScreenConfig: NERtcScreenConfig,
  private val screenShareResultData: Intent,
  private val mediaProjectionCallback: MediaProjection.Callback,
  private val callback: NECallback<Unit>?
) : () -> Unit {
  override fun invoke() {
    RoomLog.i("RtcControllerImpl", "add video sub stream success")
    val result = impl.rtcRepository.startScreenCapture(
      neRtcScreenConfig, screenShareResultData, mediaProjectionCallback
    )
    RoomLog.i("RtcControllerImpl", "startScreenCaptureInner: config=$neRtcScreenConfig, result=$result")
    if (result == 0) {
      callback?.let {
        CallbackExt.successWith(it, Unit)
      }
    } else {
      callback?.let {
        CallbackExt.onResult(
          it,
          result,
          "engine start screen share error"
        )
      }
      // Stopping comes after the callback, so the caller is told of the failure before capture is
      // torn down.
      impl.rtcRepository.stopScreenCapture()
    }
  }
}
