/*
 * Success callback for an avatar update: it shows a fixed success toast, then asks UserViewModel
 * to reload the profile.
 */
package cn.com.brivirio.twhmeeting.model

import android.content.Context
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.ResultData

/**
 * AvatarUpdateSuccess ：头像更新成功回调
 */
class AvatarUpdateSuccess(private val context: Context, private val model: UserViewModel) :
    (ResultData<String>?) -> Unit {

    /**
     * The ResultData is never read, so null is accepted.
     */
    override operator fun invoke(resultData: ResultData<String>?) {
        S.toastSuccess(context, "头像更新成功")
        model.refreshUserProfile()
    }

}
