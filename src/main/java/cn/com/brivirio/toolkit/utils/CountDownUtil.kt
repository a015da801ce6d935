/*
 * Runs a one-second countdown in a lifecycle coroutine scope and reports it through optional
 * callbacks. startCountDown builds a flow that emits the starting value and then one value per
 * second down to 0. It calls onStart before the first value, onTick for each value and onFinish
 * when the flow ends, and launches the flow in the stored scope, so cancelling the returned Job
 * stops it early.
 */
package cn.com.brivirio.toolkit.utils

import androidx.lifecycle.LifecycleCoroutineScope
import cn.com.brivirio.toolkit.enums.CountDownType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 倒计时：每秒发出一次剩余秒数，直到 0。
 */
class CountDownUtil(scope: LifecycleCoroutineScope) {
    val scope: CoroutineScope = scope
    val countDownType = CountDownType.TYPE_VERIFY_CODE

    fun startCountDown(
        downTime: Int?, onStart: (() -> Unit)? = null,
        onTick: ((Int) -> Unit)? = null, onFinish: (() -> Unit)? = null
    ): Job {
        return flow {
            // A null downTime falls back to the default from countDownType; a negative start emits
            // nothing, yet onStart and onFinish still run.
            var time = downTime ?: countDownType.value
            if (time < 0)
                return@flow
            emit(time)
            // The post-decrement tests the value before stepping: from 3 this emits 3, then 2, 1
            // and 0 a second apart, four ticks over three seconds.
            while (time-- != 0) {
                delay(1000)
                if (time < 0)
                    return@flow
                emit(time)
            }
        }.flowOn(Dispatchers.Main)
            .onStart {
                onStart?.invoke()
            }
            .onCompletion {
                onFinish?.invoke()
            }
            .onEach {
                onTick?.invoke(it)
            }.launchIn(scope)
    }

}
