/*
 * Default initialization guards for services, all reading SDKContext.current.isInitialized. One
 * throws IllegalStateException. The other reports -1 to the callback instead of running the
 * action.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback

interface InitializeAwareService {

    fun ensureInitialized() {
        if (!isInitialized()) {
            throw IllegalStateException("SDK is uninitialized")
        }
    }

    fun isInitialized(): Boolean = SDKContext.current.isInitialized

    fun <T> performActionIfInitializedOrFail(callback: NECallback<in T>, action: () -> Unit) {
        if (isInitialized()) {
            action()
        } else {
            callback.onResult(-1, "SDK is uninitialized", null)
        }
    }

    /**
     * Empty by default, so an implementer overrides it only if it must react to initialization.
     */
    fun onInitializeComplete(success: Boolean) {}
}
