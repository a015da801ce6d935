/*
 * Runs phone verification-code login and WeChat login against the "/login" endpoint and reports
 * each outcome through two LiveData streams. A successful sendVerifyCode stores the phone and SMS
 * id in loginData, and requestLogin needs that first. A WeChat login that fails with the unbound
 * code keeps the bind data in authBindModel. The next WeChat-type requestLogin sends that data
 * once. Every successful login goes through loginMeeting, which publishes to userInfoLiveData only
 * after the meeting component has initialized.
 */
package cn.com.brivirio.twhmeeting.model

import androidx.lifecycle.MutableLiveData
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.data.Account
import cn.com.brivirio.rtclib.helper.UserMeetingConfigCache
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.toolkit.utils.GsonUtils
import cn.com.brivirio.twhmeeting.base.data.enums.LoginMessageType
import cn.com.brivirio.twhmeeting.base.model.BaseViewModel
import cn.com.brivirio.twhmeeting.data.bean.AuthBindModel
import cn.com.brivirio.twhmeeting.data.bean.LoginData
import cn.com.brivirio.twhmeeting.data.bean.SendSmsType
import cn.com.brivirio.twhmeeting.data.bean.VerifyCodeInfo
import cn.com.brivirio.twhmeeting.meeting.data.Profile
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import com.tencent.mmkv.MMKV

class LoginViewModel : BaseViewModel() {
    /**
     * Null until sendVerifyCode gets data back. requestLogin writes the entered code into it, so
     * it holds the last attempt.
     */
    var loginData: LoginData? = null

    val verifyCodeLiveData = MutableLiveData<ResultData<VerifyCodeInfo>>()
    val userInfoLiveData = MutableLiveData<ResultData<UserProfile>>()

    // 使用发送验证码时保存的手机号和短信 ID 登录
    fun requestLogin(code: String, loginType: LoginMessageType) {
        if (loginData == null) {
            userInfoLiveData.value = ResultData(-1, null, "请先发送验证码", null)
            return
        }
        // The block runs only when smsId is non-null. If it is null, nothing is posted and no
        // LiveData value is set.
        loginData?.smsId?.run {
            toLong()
            loginData?.code = code
            val parameters = mutableMapOf<String, Any?>()
            parameters["identifier"] = loginData?.phone
            parameters["certificate"] = loginData?.code
            parameters["smsId"] = loginData?.smsId
            parameters["type"] = loginType.type
            // Only the two WeChat QR login types attach the bind id. It is cleared right after, so
            // a second attempt sends none unless WeChat login fails again.
            if (loginType == LoginMessageType.LOGIN_TYPE_WECHAT_QR
                || loginType == LoginMessageType.LOGIN_TYPE_WECHAT_QR_SYN
            ) {
                S.log("requestLogin binId = ${authBindModel?.bindId}")
                if (authBindModel != null) {
                    parameters["bindId"] = authBindModel!!.bindId
                    authBindModel = null
                }
            }
            Api.post<UserProfile>("/login", parameters) {
                ok {
                    it?.let { result ->
                        loginMeeting(result.data?.profile, result)
                    }
                }
                fail {
                    userInfoLiveData.value = it
                }
            }
        }
    }

    /**
     * Written by the unbound-failure branch of requestWxLogin and read once by requestLogin.
     */
    var authBindModel: AuthBindModel? = null

    fun requestWxLogin(
        code: String
    ) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["identifier"] = "wx_login"
        parameters["certificate"] = code
        parameters["type"] = LoginMessageType.LOGIN_TYPE_WECHAT_QR.type
        Api.post<UserProfile>("/login", parameters) {
            ok {
                it?.let { result ->
                    loginMeeting(result.data?.profile, result)
                }
            }
            fail {
                // 微信未绑定账号：保存绑定信息，供验证码登录时提交
                if (it.code == 200030) {
                    S.log("AuthBindModel WECHAT_LOGIN_UNBIND_CODE = ${it.desc}")
                    try {
                        S.log("AuthBindModel OK = ${it.desc}")
                        // If the parse or the toLong fallback below throws, the catch swallows it.
                        // The failure is still posted to userInfoLiveData.
                        authBindModel = GsonUtils.fromJson(AuthBindModel::class.java, it.msg)
                        // The fallback builds a model whose only real value is a bind id taken
                        // from desc. The other fields are -1, empty or null.
                        if (authBindModel == null && it.desc != null) {
                            authBindModel = AuthBindModel(
                                -1,
                                it.desc!!.toLong(),
                                "",
                                null,
                                null
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    userInfoLiveData.value = it
                } else {
                    userInfoLiveData.value = it
                }
            }
        }
    }

    // 保存当前客户端信息后登录会议组件
    private fun loginMeeting(profile: Profile?, result: ResultData<UserProfile>) {
        // The client id is written before initialization, so it stays saved even when
        // initialization fails.
        MMKV.defaultMMKV()
            .encode("key_current_client_id", profile?.client?.clientId)
        // Clearing the cached account first means a failed initialization leaves no earlier
        // account behind. The new account is saved only in the success branch.
        UserMeetingConfigCache.removeAccount()
        TwhMeeting.instance.rtcImpl.initialize(
            profile?.meetingUid,
            profile?.meetingPwd
        ) { success ->
            if (success) {
                MMKV.defaultMMKV().encode("key_user_info", result.data)
                UserMeetingConfigCache.saveAccount(
                    Account(
                        profile?.meetingUid,
                        profile?.meetingPwd
                    )
                )
                userInfoLiveData.value = result
            } else {
                userInfoLiveData.value = ResultData(-1, null, "会议组件登录失败，请重试", null)
            }
        }
    }

    /**
     * The type is sent as its enum ordinal, so reordering SendSmsType changes the value the server
     * receives.
     */
    fun sendVerifyCode(phone: String, type: SendSmsType?) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["phone"] = phone
        parameters["type"] = type?.ordinal
        Api.post<VerifyCodeInfo>("/sendSms", parameters) {
            ok {
                // An ok response with null data sets neither loginData nor verifyCodeLiveData.
                it?.data?.let { verifyCodeInfo ->
                    loginData = LoginData(phone, verifyCodeInfo.smsId)
                    verifyCodeLiveData.value = it
                }
            }
            fail {
                // The failure is rebuilt with null data so it matches the VerifyCodeInfo type of
                // the LiveData.
                verifyCodeLiveData.value = ResultData(it.code, it.msg, it.desc, null)
            }
        }
    }

    companion object
}
