/*
 * Runs suspend work for subclasses in one shared main-thread scope whose SupervisorJob keeps one
 * failing coroutine from cancelling the others. The plain launch runs the block directly. post and
 * postLaunch move onto a main-looper Handler dispatcher, optionally after a delay. The callback
 * launch runs beforeLaunchAction and then the block, and turns either the returned NEResult or a
 * thrown exception into one onResult call.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.os.Handler
import android.os.Looper
import com.netease.yunxin.kit.roomkit.R
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResultException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class CoroutineRunner {

    /**
     * Hook that runs before the action in the callback form of launch; an exception thrown here is
     * reported through the callback like an action failure.
     */
    open fun beforeLaunchAction() {
        // do nothing
    }

    fun launch(action: suspend CoroutineScope.() -> Unit) = globalScope.launch {
        action()
    }

    /**
     * Suspends the caller until action has run on the Handler dispatcher; a timeMillis of zero or
     * less skips the delay.
     */
    suspend fun post(timeMillis: Long = 0, action: suspend () -> Unit) {
        withContext(postActionHandler) {
            if (timeMillis > 0) {
                delay(timeMillis)
            }
            action()
        }
    }

    fun postLaunch(timeMillis: Long = 0, action: suspend CoroutineScope.() -> Unit) {
        globalScope.launch(postActionHandler) {
            if (timeMillis > 0) {
                delay(timeMillis)
            }
            action()
        }
    }

    fun <T> launch(callback: NECallback<in T>?, action: suspend CoroutineScope.() -> NEResult<T?>) = globalScope.launch {
        // runCatching catches every Throwable, CancellationException included, so a cancelled
        // action still reaches the else branch and reports -1.
        val result = runCatching {
            beforeLaunchAction()
            action()
        }
        result.onSuccess { r ->
            callback?.onResult(r.code, r.msg, r.data)
        }.onFailure { e ->
            RoomLog.e(TAG, "launch exception", e)
            // NEResultException keeps its own code and message, an unknown host gives -1 with the
            // localized network-error text, and any other exception gives -1 with its message.
            when (e) {
                is NEResultException -> {
                    callback?.onResult(e.code, e.message, null)
                }

                is UnknownHostException -> {
                    val msg = SDKContext.current.localizationContext
                        .getString(R.string.roomkit_net_error)
                    callback?.onResult(-1, msg, null)
                }

                else -> {
                    callback?.onResult(-1, e.message, null)
                }
            }
        }
    }

    companion object {
        private const val TAG = "CoroutineRunner"

        /*特殊处理协程异常，避免未捕获异常被抛出到全局*/
        val globalScope by lazy {
            CoroutineScope(
                SupervisorJob() + Dispatchers.Main.immediate + object : CoroutineExceptionHandler,
                    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                    override fun handleException(context: CoroutineContext, exception: Throwable) {
                        RoomLog.e("RoomKit", "coroutine exception", exception)
                    }
                }
            )
        }
        private val postActionHandler by lazy {
            Handler(Looper.getMainLooper()).asCoroutineDispatcher()
        }
    }
}
