/*
 * Turns a failed login into a fixed error ResultData with code -1, no payload and a user-facing
 * retry message, and posts it to the view model's clientChangeLiveData.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile

internal class LoginFailureHandler(private val viewModel: UserViewModel) :
    (ResultData<UserProfile>) -> Unit {
    override fun invoke(it: ResultData<UserProfile>) {
        viewModel.clientChangeLiveData.value = ResultData<UserProfile>(
            -1,
            null,
            "用户登录失败，请重试",
            null
        )
    }
}
