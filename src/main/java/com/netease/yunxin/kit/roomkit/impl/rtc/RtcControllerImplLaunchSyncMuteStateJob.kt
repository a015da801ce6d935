/*
 * Runs a mute-state sync block under a 60-second limit; if it does not yield true, it logs the
 * media type and calls the controller's onSyncStateError.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal class RtcControllerImplLaunchSyncMuteStateJob(
  private val type: String,
  private val impl: RtcControllerImpl,
  private val block: suspend CoroutineScope.() -> NEResult<Unit>
) {
  suspend fun run() {
    val success = withTimeoutOrNull(60_000) {
      retrySyncMuteState(block)
    }
    // A null from the timeout and a false result both count as failure.
    if (success != true) {
      RoomLog.e("RtcControllerImpl", "sync $type mute state error")
      impl.onSyncStateError()
    }
  }
}
