/*
 * Subclass of NECallback2 whose overrides only forward errors and results to the parent
 * implementation, adding no behaviour.
 */
package cn.com.brivirio.rtclib.core.room

import com.netease.yunxin.kit.roomkit.api.NECallback2

class DefaultNECallback<T> : NECallback2<T>() {
    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
    }

    override fun onSuccess(data: T?) {
        super.onSuccess(data)
    }
}
