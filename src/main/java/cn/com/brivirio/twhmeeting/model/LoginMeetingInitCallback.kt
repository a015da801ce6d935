/*
 * Finishes the login chain that LoginMeetingAfterLogoutCallback starts, once the meeting
 * component's initialize reports back. On success it stores the user profile, publishes it through
 * userLiveData and saves the meeting account. On failure it posts a code -1 error to
 * clientChangeLiveData.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.rtclib.data.Account
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.Profile
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import com.tencent.mmkv.MMKV

class LoginMeetingInitCallback(
    private val viewModel: UserViewModel,
    private val resultData: ResultData<UserProfile>,
    private val profile: Profile?
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        viewModel.run {
            if (isSuccess) {
                mmkv.encode("key_user_info", resultData.data)
                var defaultMMKV = MMKV.defaultMMKV()
                // Reads the profile back from the default MMKV store only for the log line below.
                // It matches the write above only if viewModel.mmkv is that same store.
                val info: UserProfile? = defaultMMKV.decodeParcelable(UserProfile::class.java, "key_user_info")
                S.log("dev-> 更新用户信息 uid： ${info?.uid}  /  ###uid:  ${resultData.data?.uid}")
                userLiveData.value = resultData.data
                //本地存储登录的会议账户密码
                val account = Account(profile?.meetingUid, profile?.meetingPwd)
                MMKV.defaultMMKV().encode("key_meeting_account", account)
            } else {
                clientChangeLiveData.value = ResultData(-1, null, "会议组件登录失败，请重试", null)
            }
        }
    }
}
