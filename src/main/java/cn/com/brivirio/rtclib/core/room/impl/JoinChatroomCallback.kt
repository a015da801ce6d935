/*
 * Logs the result of joining a chatroom and hands it on to the NECallback2 base handlers.
 */
package cn.com.brivirio.rtclib.core.room.impl

import cn.com.brivirio.toolkit.S
import com.netease.yunxin.kit.roomkit.api.NECallback2

class JoinChatroomCallback : NECallback2<Unit>() {

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        S.log("abc-> 进入聊天室失败： code: $code  message: $message")
    }

    override fun onSuccess(unit: Unit?) {
        // Logs through S.innerLog before calling super, whereas onError calls super first.
        S.innerLog("abc-> 进入聊天室成功")
        super.onSuccess(unit)
    }
}
