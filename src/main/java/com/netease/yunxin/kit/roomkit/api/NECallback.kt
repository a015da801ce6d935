/*
 * Single-method callback carrying a result code, optional message and optional data.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * 基线回调
 */
fun interface NECallback<T> {
    fun onResult(code: Int, msg: String?, data: T?)
}
