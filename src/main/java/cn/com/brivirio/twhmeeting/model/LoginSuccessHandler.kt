/*
 * Applies a successful login result. It stores the user data under key_user_info in
 * viewModel.mmkv, publishes it to userLiveData, posts any profile on EventBus, and sets
 * clientChangeLiveData last.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import org.greenrobot.eventbus.EventBus

internal class LoginSuccessHandler(private val viewModel: UserViewModel) :
    (ResultData<UserProfile>?) -> Unit {
    override fun invoke(data: ResultData<UserProfile>?) {
        // A null result changes nothing: no cache write, no LiveData update and no event.
        if (data == null) {
            return
        }
        viewModel.mmkv.encode("key_user_info", data.data)
        viewModel.userLiveData.value = data.data
        data.data?.profile?.let {
            EventBus.getDefault().post(it)
        }
        viewModel.clientChangeLiveData.value = data
    }

}
