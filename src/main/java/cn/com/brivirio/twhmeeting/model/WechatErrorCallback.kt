/*
 * Shows the response's desc as an error toast in the given context; a null desc shows nothing.
 */
package cn.com.brivirio.twhmeeting.model

import android.content.Context
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.ResultData

class WechatErrorCallback(private val context: Context) : (ResultData<String>) -> Unit {
    override fun invoke(rsp: ResultData<String>) {
        rsp.desc?.let { S.toastError(context, it) }
    }
}
