/*
 * Error callback for an avatar update that shows the result's desc text as an error toast.
 */
package cn.com.brivirio.twhmeeting.model

import android.content.Context
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.ResultData

/**
 * AvatarUpdateFailure ：头像更新失败回调
 */
class AvatarUpdateFailure(private val context: Context) : (ResultData<String>) -> Unit {

    override operator fun invoke(resultData: ResultData<String>) {
        // A null desc shows nothing.
        resultData.desc?.also { S.toastError(context, it) }
    }

}
