/*
 * Each call creates a new main-dispatcher coroutine scope. Its supervisor job stops one failed
 * child from cancelling the others, and uncaught exceptions go to the room exception handler.
 */
package com.netease.yunxin.kit.roomkit.impl

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal val LifeCycleScopeProvider = fun(): CoroutineScope {
    return CoroutineScope(
        SupervisorJob() +
            Dispatchers.Main.immediate +
            RoomCoroutineExceptionHandler(CoroutineExceptionHandler)
    )
}
