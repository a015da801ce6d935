/*
 * Unit callback whose success defers to the NECallback2 base and whose errors are dropped without
 * logging.
 */
package cn.com.brivirio.rtclib.core.room.impl

import com.netease.yunxin.kit.roomkit.api.NECallback2

internal class StopMemberWhiteboardShareCallback : NECallback2<Unit>() {
    override fun onSuccess(result: Unit?) {
        super.onSuccess(result)
    }

    override fun onError(code: Int, msg: String?) {
    }
}
