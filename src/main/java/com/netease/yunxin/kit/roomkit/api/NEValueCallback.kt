/*
 * Single-method callback that receives a value of type T, possibly null.
 */
package com.netease.yunxin.kit.roomkit.api

interface NEValueCallback<T : Any?> {

    fun onReceiveValue(value: T?)
}
