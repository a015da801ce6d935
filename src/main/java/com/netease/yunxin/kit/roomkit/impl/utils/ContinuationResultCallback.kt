/*
 * Bridges an NECallback into a suspended coroutine: the code, message and data from onResult are
 * wrapped in an NEResult that resumes the continuation as a success.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlin.coroutines.Continuation

internal class ContinuationResultCallback<T>(continuation: Continuation<NEResult<T?>>) :
    NECallback<T?> {
    private val continuation = continuation

    override fun onResult(code: Int, msg: String?, data: T?) {
        continuation.resumeWith(Result.success(NEResult(code = code, msg = msg, data = data)))
    }
}
