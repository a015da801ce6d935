/*
 * Forwards pass-through notification bodies to the repository's optional passThroughAction,
 * through an observer created with classId 2.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData

internal class PassThroughObserverProvider(private val impl: IMRepositoryImpl) : () -> Observer<PassthroughNotifyData> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Observer<PassthroughNotifyData> {
        return IMRepositoryImplObserver(impl, 2) as Observer<PassthroughNotifyData>
    }
}

internal fun onPassThroughNotify(impl: IMRepositoryImpl, data: PassthroughNotifyData?) {
    // Null data or an empty body is dropped, so the action only receives non-empty bodies.
    if (data == null || data.body.isNullOrEmpty()) {
        return
    }
    impl.passThroughAction?.invoke(data.body)
}
