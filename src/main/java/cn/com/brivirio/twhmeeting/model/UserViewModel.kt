/*
 * Holds the signed-in user's state for the UI and runs the account requests: profile refresh,
 * token refresh, nickname and avatar changes, WeChat actions, client switching, logout and account
 * deletion. The UserProfile cached in MMKV under "key_user_info" is the shared source of truth.
 * generateUserBaseParams reloads it into userLiveData and builds the uid and token parameters for
 * most calls. Results reach the UI through the LiveData fields, while profile updates are also
 * written back to MMKV and posted on the EventBus. Logout paths end the MQTT session, clear the
 * cached keys and log out of the meeting library.
 */
package cn.com.brivirio.twhmeeting.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.toolkit.utils.GsonUtils
import cn.com.brivirio.twhmeeting.base.data.livedata.SingleLiveData
import cn.com.brivirio.twhmeeting.base.model.BaseViewModel
import cn.com.brivirio.twhmeeting.meeting.data.ChangeClientResultInfo
import cn.com.brivirio.twhmeeting.meeting.data.ClientInfo
import cn.com.brivirio.twhmeeting.meeting.data.ClientListWrapper
import cn.com.brivirio.twhmeeting.meeting.data.Profile
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import com.tencent.mmkv.MMKV
import com.pelritra.mqttkit.MQTTService
import org.greenrobot.eventbus.EventBus

class UserViewModel : BaseViewModel() {

    /**
     * 用户信息
     */
    val userLiveData    = MutableLiveData<UserProfile>()

    /**
     * 客户端列表
     */
    val clientListLiveData      = MutableLiveData<ResultData<List<ClientListWrapper>>>()
    /**
     * Set only by switchClientInfo and loginMeetingAfterLogout, so observers must check the result
     * code before using data.
     */
    val clientChangeLiveData    = MutableLiveData<ResultData<UserProfile>>()

    /**
     * 刷新用户TOKEN
     */
    val tokenLiveData   = SingleLiveData<Boolean>()

    /**
     * 退出登录或删除账户结果
     */
    val logoutLiveData  = SingleLiveData<Boolean>()

    /**
     * 缓存KV
     */
    val mmkv = MMKV.defaultMMKV()

    /**
     * 用户基本信息
     */
    val profile: Profile?
        get() = userLiveData.value?.profile

    init {
        // Seeds the user from the cache so a previous session is available before any request; the
        // value stays null when nothing was cached.
        userLiveData.value = mmkv.decodeParcelable(
            UserProfile::class.java,
            "key_user_info"
        )
    }

    /**
     * 用户数据清理
     */
    fun cleanUserInfoAfterLogout() {
        /** 退出消息服务*/
        profile?.uid?.toLong()?.let {
            // Reached only when a profile with a uid exists; if the service instance is null,
            // nothing is sent and currentUid is left unchanged.
            MQTTService.mqttService?.apply {
                internalLoginOrLogout(2, null)
                currentUid = -1
            }
        }

        /** 清理本地缓存*/
        with(mmkv) {
            // These are the same two keys that refreshUserToken clears when the refresh fails.
            removeValueForKey("key_user_info")
            removeValueForKey("key_current_client_id")
        }

        /** 退出会议*/
        TwhMeeting.instance.logout()
    }

    fun deleteAccount() {
        Api.post<String>("/deleteAccount", generateUserBaseParams()) {
            ok {
                // Observers are notified before the local cleanup runs, so they still see the
                // cached profile at that moment.
                logoutLiveData.value = true
                cleanUserInfoAfterLogout()
            }

            fail {
                logoutLiveData.value = false
            }
        }
    }

    fun generateUserBaseParams(): LinkedHashMap<String, Any?> {
        // Runs on every call, so any in-memory user change not yet encoded to MMKV is replaced by
        // the cached copy.
        userLiveData.value = mmkv.decodeParcelable(
            UserProfile::class.java,
            "key_user_info"
        )
        // A LinkedHashMap keeps uid and token first; callers then append their own keys to it.
        return LinkedHashMap<String, Any?>().apply {
            put("uid", userLiveData.value?.uid)
            put("token", userLiveData.value?.token)
        }
    }

    /**
     * 退出视频会议后，用新的用户信息重新登录视频会议
     */
    fun loginMeetingAfterLogout(resultData: ResultData<UserProfile>) {
        val meeting = TwhMeeting.instance
        // The RTC session is closed first, and the new profile is stored and broadcast afterwards.
        // clientChangeLiveData is set only once initialize calls back, so observers learn of the
        // switch after the meeting library has restarted.
        meeting.rtcImpl.logout {
            userLiveData.value = resultData.data
            mmkv.encode("key_user_info", resultData.data)
            resultData.data?.profile?.let { EventBus.getDefault().post(it) }
            meeting.rtcImpl.initialize(null, null) {
                clientChangeLiveData.value = resultData
            }
        }
    }


    fun logout() {
        Api.post<String>("/revoke", generateUserBaseParams()) {
            ok {
                logoutLiveData.value = true
                cleanUserInfoAfterLogout()
            }

            fail {
                logoutLiveData.value = false
            }
        }
    }

    fun modifyAvatar(context: Context, file: String) {
        S.toastWarning(context, "\u6b63\u5728\u4e0a\u4f20\u5934\u50cf")
        // The file is sent under the part name "file". On success the whole profile is fetched
        // again instead of being patched locally.
        Api.upload<String>(
            "/updateAvatar",
            generateUserBaseParams(),
            file to "file"
        ) {
            ok {
                refreshUserProfile()
            }

            fail {
                S.toastWarning(context, it.msg ?: "")
            }

            // Upload progress is received but ignored.
            progress { _, _, _ -> }
        }
    }

    fun modifyUserName(context: Context, nickname: String) {
        val params = generateUserBaseParams()
        params["nickname"] = nickname
        Api.post<String>("/updateNickname", params) {
            ok {
                refreshUserProfile()
            }

            fail {
                S.toastWarning(context, it.msg ?: "")
            }
        }
    }

    fun queryClientListInfo() {
        Api.post<List<ClientListWrapper>>("/clientList", generateUserBaseParams()) {
            // A success with null data leaves clientListLiveData untouched, while a failure is
            // posted unchanged.
            ok { result ->
                result?.data?.let {
                    S.log("OK = ${GsonUtils.toJson(it)}")
                    clientListLiveData.value = result
                }
            }
            fail {
                S.log("fail = ${GsonUtils.toJson(it.data)}")
                clientListLiveData.value = it
            }
        }
    }

    fun refreshUserProfile() {
        Api.post<Profile>("/profile", generateUserBaseParams()) {
            ok { result ->
                result?.data?.let {
                    S.log("OK = ${GsonUtils.toJson(it)}")
                    // Because the profile is mutated in place, LiveData does not notice the change
                    // on its own. Reassigning the same value makes observers fire, and the encode
                    // afterwards keeps the change through the next generateUserBaseParams reload.
                    userLiveData.value?.run {
                        profile = it
                    }
                    userLiveData.value = userLiveData.value
                    mmkv.encode("key_user_info", userLiveData.value)
                    EventBus.getDefault().post(it)
                }
            }

            fail { S.log("fail = ${GsonUtils.toJson(it.data)}") }
        }
    }

    fun refreshUserToken() {
        Api.post<String>("/refresh", generateUserBaseParams()) {
            ok {
                // The meeting library is re-initialized before success is reported; the response
                // body is not read here.
                TwhMeeting.instance.rtcImpl.initialize(null, null) {
                    tokenLiveData.value = true
                }
            }

            fail {
                // The same cache keys are cleared and the meeting is left, but unlike
                // cleanUserInfoAfterLogout the MQTT session is not touched.
                tokenLiveData.value = false
                with(mmkv) {
                    removeValueForKey("key_user_info")
                    removeValueForKey("key_current_client_id")
                }
                TwhMeeting.instance.logout()
            }
        }
    }

    fun switchClientInfo(clientInfo: ClientInfo) {

        S.log("dev-> switchClientInfo ${clientInfo.clientName}")

        val params = generateUserBaseParams()
        params["nextClientId"] = clientInfo.clientId
        // Two requests are chained. /clientChange returns identifier, certificate and login type
        // for the target client, and these are sent to /login without uid or token.
        Api.post<ChangeClientResultInfo>("/clientChange", params) {

            ok { result ->
                result?.data?.let {
                    // 登录凭证不写入日志
                    S.log("OK = ${it.clientId}")

                    // The new client id is stored before /login runs, so it remains stored even if
                    // that login fails.
                    MMKV.defaultMMKV().encode(
                        "key_current_client_id",
                        result.data?.clientId
                    )

                    val info = result.data
                    val clientLoginRequest = LinkedHashMap<String, Any?>().apply {
                        put("identifier", info?.identifier)
                        put("certificate", info?.certificate)
                        put("type", info?.loginType)
                    }


                    Api.post<UserProfile>("/login", clientLoginRequest) {
                        ok { loginResult ->
                            loginResult?.let { loginMeetingAfterLogout(it) }
                        }

                        fail { clientChangeLiveData.value = it }
                    }
                }
            }

            fail {
                S.log("fail = ${GsonUtils.toJson(it.data)}")

                // For example, a failure with msg "x" is posted as ResultData(-1, "x", desc,
                // null), and the server's data is dropped.
                clientChangeLiveData.value = ResultData(-1, it.msg, it.desc, null)
            }
        }
    }

    fun wechatAction(context: Context, action: String, code: String) {
        // The action string serves both as the endpoint path and as the key for the success toast;
        // an unlisted action is still posted and shows the fallback text.
        val actionTitle = when (action) {
            "/wxBind"        -> "\u5fae\u4fe1\u7ed1\u5b9a\u6210\u529f"
            "/wxUnbind"      -> "\u5fae\u4fe1\u89e3\u7ed1\u6210\u529f"
            "/wxFetchInfo"   -> "\u540c\u6b65\u5934\u50cf\u6635\u79f0\u6210\u529f"
            else             -> "\u6682\u65e0\u8be5\u64cd\u4f5c"
        }

        val params = generateUserBaseParams()
        params["code"] = code
        Api.post<String>(action, params) {
            ok {
                S.toastWarning(context, actionTitle)
                refreshUserProfile()
            }

            fail { S.toastWarning(context, it.msg ?: "") }
        }
    }
}
