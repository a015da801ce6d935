/*
 * Callback for room creation that keeps the base class's handling and adds a log line for failure,
 * with code and message, or for success.
 */
package cn.com.brivirio.rtclib.core

import cn.com.brivirio.toolkit.S
import com.netease.yunxin.kit.roomkit.api.NECallback2

class StartMeetingCallback : NECallback2<Unit>() {

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        S.log("网易room组件日志", "创建房间失败 $code $message")
    }

    override fun onSuccess(data: Unit?) {
        super.onSuccess(data)
        S.log("网易room组件日志", "创建房间成功")
    }

}
