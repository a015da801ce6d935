/*
 * Runs one listener call on every global event listener of the current SDK context, through that
 * registry's notifyListeners.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener

/** Hands an event to every global event listener registered on the room kit. */
internal object GlobalEventDispatcher {
    fun notifyEvent(event: NEGlobalEventListener.() -> Unit) {
        SDKContext.current.globalEventListeners.notifyListeners(event)
    }
}
