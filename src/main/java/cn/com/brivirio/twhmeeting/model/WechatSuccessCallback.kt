/*
 * On any reply, even a null one, shows the fixed success toast and then has the view model refresh
 * the user profile.
 */
package cn.com.brivirio.twhmeeting.model

import android.content.Context
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.ResultData

class WechatSuccessCallback(
    private val context: Context,
    private val toast: String,
    private val viewModel: UserViewModel
) : (ResultData<String>?) -> Unit {
    override fun invoke(rsp: ResultData<String>?) {
        S.toastSuccess(context, toast)
        //刷新用户信息
        viewModel.refreshUserProfile()
    }
}
