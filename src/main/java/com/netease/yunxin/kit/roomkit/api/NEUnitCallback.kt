/*
 * Turns the Unit success of NECallback2 into a no-argument onSuccess, which subclasses may
 * override.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * 无返回值回调
 */
abstract class NEUnitCallback : NECallback2<Unit>() {

    final override fun onSuccess(t: Unit?) {
        onSuccess()
    }

    open fun onSuccess() {
    }
}
