/*
 * Extension helpers that report results through NECallback with fixed codes: 0 with "Success" on
 * success and -1 with "Failure" on failure. A shared callback that does nothing stands in for a
 * null one.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback

internal object CallbackExt {

    private val EmptyCallback: NECallback<Any> = object : NECallback<Any> {
        override fun onResult(code: Int, message: String?, data: Any?) {
            // do nothing
        }
    }

    internal fun <T> NECallback<in T>.failure() {
        onResult(-1, "Failure", null)
    }

    internal fun <T> NECallback<in T>.onResult(code: Int, message: String?) {
        onResult(code, message, null)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T> NECallback<in T>?.orEmpty(): NECallback<T> {
        return if (this != null) this as NECallback<T> else EmptyCallback as NECallback<T>
    }

    internal fun <T> NECallback<in T>.successWith(data: T) {
        onResult(0, "Success", data)
    }

    internal fun <T> NECallback<in T>.onResult(code: Int) {
        onResult(code, null, null)
    }

    @JvmName("onResultOf")
    internal fun <T> onResult(callback: NECallback<in T>, code: Int, message: String? = null) = callback.onResult(code, message)

    @JvmName("successWithOf")
    internal fun <T> successWith(callback: NECallback<in T>, data: T) = callback.successWith(data)

}
