/*
 * Waits for the IM SDK's main-process initialization result. It then unregisters itself, stores
 * the outcome in IMRepositoryImpl.hasInitialized and reports 0 or -1 to the callback.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.Observer
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.roomkit.api.NECallback

internal class InitializeObserver(private val callback: NECallback<Unit>) : Observer<Boolean> {
    override fun onEvent(t: Boolean) {
        // Passing false removes this observer, so one registration yields one callback.
        IMKitClient.getSDKLifecycleObserver().observeMainProcessInitCompleteResult(this, false)
        IMRepositoryImpl.hasInitialized = t
        callback.onResult(
            if (t) 0 else -1,
            if (t) "Success" else "IM initialize error",
            Unit
        )
    }
}
