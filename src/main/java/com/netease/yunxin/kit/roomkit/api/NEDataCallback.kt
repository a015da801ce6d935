/*
 * Routes a result to onSuccess when the code equals NEErrorCode.SUCCESS, else onError; success
 * data is cast to T, not T?.
 */
package com.netease.yunxin.kit.roomkit.api

abstract class NEDataCallback<T> : NECallback<T> {
    final override fun onResult(code: Int, msg: String?, data: T?) {
        if (code == NEErrorCode.SUCCESS) {
            onSuccess(data as T)
        } else {
            onError(code, msg)
        }
    }

    open fun onSuccess(data: T) {

    }

    open fun onError(code: Int, msg: String?) {

    }

}
