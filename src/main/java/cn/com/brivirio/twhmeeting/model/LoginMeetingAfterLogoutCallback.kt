/*
 * Runs after the meeting component has logged out and logs it back in with the new profile's
 * meeting account. On success it saves the client id, clears the stored meeting account and calls
 * initialize, whose result goes to LoginMeetingInitCallback. On failure it reports an error
 * through clientChangeLiveData.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.rtclib.MeetingProxy
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.Profile
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import com.tencent.mmkv.MMKV

class LoginMeetingAfterLogoutCallback(
    private val resultData: ResultData<UserProfile>,
    private val viewModel: UserViewModel,
    private val proxy: MeetingProxy
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        //登出后 会议组件再次完成登录
        if (isSuccess) {
            val profile: Profile? = resultData.data?.profile
            viewModel.mmkv.encode("key_current_client_id", profile?.client?.clientId)
            //清除本地存储的账户密码
            MMKV.defaultMMKV().removeValueForKey("key_meeting_account")
            proxy.rtcImpl.initialize(
                profile?.meetingUid,
                profile?.meetingPwd,
                LoginMeetingInitCallback(viewModel, resultData, profile)
            )
        } else {
            viewModel.clientChangeLiveData.value = ResultData(-1, null, "会议组件登出失败，请重试", null)
        }
    }
}
