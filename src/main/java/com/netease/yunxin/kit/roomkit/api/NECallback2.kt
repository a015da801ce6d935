/*
 * Routes each result to onSuccess when the code equals NEErrorCode.SUCCESS, else to onError; both
 * default to doing nothing.
 */
package com.netease.yunxin.kit.roomkit.api

abstract class NECallback2<T> : NECallback<T> {
    final override fun onResult(code: Int, msg: String?, data: T?) {
        if (code == NEErrorCode.SUCCESS) {
            onSuccess(data)
        } else {
            onError(code, msg)
        }
    }

    open fun onSuccess(data: T?) {

    }

    open fun onError(code: Int, msg: String?) {

    }

}
