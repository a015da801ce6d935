/*
 * Passes leave results straight to the NECallback2 base handlers and adds no behaviour of its own.
 */
package cn.com.brivirio.rtclib.core.room.impl

import com.netease.yunxin.kit.roomkit.api.NECallback2

internal class LeaveChatroomCallback : NECallback2<Unit>() {

    override fun onSuccess(unit: Unit?) {
        super.onSuccess(unit)

    }

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)

    }
}
