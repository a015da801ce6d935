/*
 * Coroutine exception handler that logs each uncaught exception as an error under the RoomContext
 * tag and does nothing more.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key must be CoroutineExceptionHandler's key so that coroutines find this element as their
 * handler.
 */
class RoomCoroutineExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        RoomLog.e("RoomContext", "coroutine exception", exception)
    }
}
