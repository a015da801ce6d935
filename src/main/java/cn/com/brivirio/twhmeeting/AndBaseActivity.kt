/*
 * Signs the user out when an account-expiry or logout message arrives, and passes a client-refresh
 * command on to subclasses. onGlobalEvent returns an object whose EventBus handlers run on the
 * main thread. Two of these handlers call logout, which clears the stored session, logs out of
 * TwhMeeting, shows a toast for any message and then invokes loginAction.
 */
package cn.com.brivirio.twhmeeting

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.toolkit.ActivityCollector
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.base.activity.BaseActivity
import cn.com.brivirio.twhmeeting.base.data.event.MessageEvent
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import com.tencent.mmkv.MMKV
import com.pelritra.mqttkit.MQTTService
import com.pelritra.mqttkit.data.MQTTEvent
import com.pelritra.mqttkit.data.MQTTMsgType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class AndBaseActivity<VB : ViewDataBinding>(@LayoutRes layoutId: Int) : BaseActivity<VB>(layoutId) {

    /**
     * The default is an empty lambda, so a refresh command does nothing unless a subclass
     * overrides this; setting it to null also skips the refresh.
     */
    open val handleClientRefreshAction: (() -> Unit)? = {}
    /**
     * Runs last in logout and receives the same message, which is null when the event had no
     * description.
     */
    abstract val loginAction: ((errorMsg: String?) -> Unit)?
    val mmkv by lazy { MMKV.defaultMMKV() }
    /**
     * 退出登录
     */
    private fun logout(errorMsg: String?) {
        ActivityCollector.finishAll()
        val userProfile = mmkv.decodeParcelable("key_user_info", UserProfile::class.java)
        // The MQTT sign-out runs only if the stored profile has a uid, so the profile has to be
        // read before its key is removed below.
        if (userProfile != null&&userProfile.profile?.uid!=null) {
            MQTTService.mqttService?.internalLoginOrLogout(2, null)
            MQTTService.mqttService?.currentUid = -1
        }

        mmkv.removeValueForKey("key_user_info")
        mmkv.removeValueForKey("key_current_client_id")
        TwhMeeting.instance.logout()
        // A toast shows only when there is a message; loginAction runs either way.
        errorMsg?.let {
            S.toastError(this, it)
        }
        loginAction?.invoke(errorMsg)
    }

    override fun onMessageEvent(): MessageEvent? {
        return null
    }

    /**
     * Marked final so every subclass keeps this logout handling.
     */
    final override fun onGlobalEvent(): MessageEvent {

        return object : MessageEvent {

            /**
             * 账户信息过期
             */
            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onAccountExpired(data: ResultData<Any>) {
                // Only result code 200003 triggers a sign-out; other ResultData posts are ignored
                // here.
                if (data.code == 200003) {
                    S.innerLog("===账户信息过期登出===")
                    logout(data.desc)
                }
            }

            /**
             * 账户登出
             */
            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onAccountLogout(event: MQTTEvent) {
                event.message?.let {
                    // A system-type message signs the user out only when its action converts to
                    // 220001.
                    if (it.msgType === MQTTMsgType.MESSAGE_SYSTEM) {
                        if (it.action?.toInt() == 220001) {
                            S.innerLog("===MQ账户登出===")
                            logout(event.message?.desc)
                        }
                    }
                }
            }

            /**
             * service 命令
             */
            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onMQTT(event: MQTTEvent) {
                // Both this handler and onAccountLogout receive every MQTTEvent. Action 221003
                // triggers the refresh only while this activity is RESUMED, so an instance that is
                // not resumed ignores it.
                event.message?.let {
                    when (it.msgType) {
                        MQTTMsgType.MESSAGE_SYSTEM -> {
                            event.message?.let { msg ->
                                if (msg.action?.toInt() == 221003) {
                                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                                        handleClientRefreshAction?.invoke()
                                    }
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

}
