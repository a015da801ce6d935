package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.waitUntilNetworkAvailable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Four attempts with three 15 s gaps give at most 45 s of delay, plus any time spent waiting for
 * the network.
 */
private const val RTC_MUTE_SYNC_RETRY_INTERVAL_MS = 15L * 1000L
private const val RTC_MUTE_SYNC_MAX_ATTEMPTS = 4

/**
 * Runs [block] up to [RTC_MUTE_SYNC_MAX_ATTEMPTS] times, waiting for the network before each
 * attempt and [RTC_MUTE_SYNC_RETRY_INTERVAL_MS] between attempts. Returns true as soon as an
 * attempt succeeds or returns code 1501, false when all attempts fail.
 */
internal suspend fun <T> CoroutineScope.retrySyncMuteState(
  block: suspend CoroutineScope.() -> NEResult<T>
): Boolean {
  repeat(RTC_MUTE_SYNC_MAX_ATTEMPTS) { attempt ->
    if (attempt > 0) {
      delay(RTC_MUTE_SYNC_RETRY_INTERVAL_MS)
    }
    // Every attempt, including the first, waits for connectivity before running.
    waitUntilNetworkAvailable()
    try {
      val result = block()
      if (result.isSuccess) {
        return true
      }
      // Code 1501 is also treated as success.
      if (result.code == 1501) {
        return true
      }
    } catch (t: Throwable) {
      // Rethrown so that cancelling the coroutine stops the retries instead of counting as a
      // failed attempt.
      if (t is CancellationException) throw t
      // Any other failure moves on to the next attempt.
    }
  }
  return false
}
