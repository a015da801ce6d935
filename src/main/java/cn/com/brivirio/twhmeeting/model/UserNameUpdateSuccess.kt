/*
 * Success callback for a nickname change: it toasts a fixed message, then refreshes the user
 * profile through UserViewModel. The ResultData, which may be null, is not read.
 */
package cn.com.brivirio.twhmeeting.model

import android.content.Context
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.ResultData

/**
 * UserNameUpdateSuccess ：昵称修改成功回调
 */
class UserNameUpdateSuccess(private val context: Context, private val model: UserViewModel) :
    (ResultData<String>?) -> Unit {

    override operator fun invoke(resultData: ResultData<String>?) {
        S.toastSuccess(context, "昵称修改成功")
        model.refreshUserProfile()
    }

}
