/*
 * Bridges an NECallback2 into a suspended coroutine: each outcome is logged under methodTag and
 * then resumes the continuation with a MeetingCallBackResult. Errors are remapped to an app code
 * and a Chinese message. Success always reports code 0, an empty message and no data, whatever T
 * the SDK delivers.
 */
package cn.com.brivirio.rtclib.core.room.callback

import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.MeetingCallBackResult
import cn.com.brivirio.toolkit.S

import com.netease.yunxin.kit.roomkit.api.NECallback2

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * 会议内的方法调用结果需要接入协程时使用
 */
class MeetingCallback<T, E>(
    val methodTag: String,
    val continuation: CancellableContinuation<MeetingCallBackResult<E>>
) : NECallback2<T>() {
    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        TwhMeeting.log("$methodTag 请求出错 code = ${code} message = $message")
        // Start from the SDK values, so codes not matched below pass through unchanged.
        var myCode = code
        var myMessage = message

        when (code) {
            -1 -> {
                // sdk 未初始化
                if (message == "SDK is uninitialized") {
                    // Only that exact message maps to 9001; any other -1 error keeps its code and
                    // text.
                    myCode = 9001
                    myMessage = "初始化失败，请重启应用"
                }
            }
            // token失效
            405, 401 -> {
                // 405 and 401, like 1026 below, all become 401, so callers can test one code for
                // invalid login.
                myCode = 401
                myMessage = "登录信息失效，请重新登录"
            }
            1004 -> {
                myMessage = "会议不存在"
            }
            1002 -> {
                myMessage = "分配角色超过人数限制"
            }
            409 -> {
                myMessage = "会议已存在"
            }
            1026 -> {
                myMessage = "登录信息失效，请重新登录"
                myCode = 401
            }
        }

        continuation.resume(
            MeetingCallBackResult(
                isSuccess = false,
                code = myCode,
                message = myMessage
            )
        )
    }

    override fun onSuccess(data: T?) {
        super.onSuccess(data)
        TwhMeeting.log("$methodTag 请求成功")
        S.log(
            "MeetingCallback",
            "isActive = ${continuation.isActive} isCancelled = ${continuation.isCancelled}"
        )
        continuation.resume(
            MeetingCallBackResult(
                isSuccess = true,
                code = 0,
                message = ""
            )
        )
    }

}
