/*
 * Acts as the entry screen: it asks AppConfigModel for the license list and waits for it. Then it
 * either goes straight to the user check, when consent is stored under "key_agree_privacy", or
 * first shows a privacy popup that cannot be dismissed. The user check refreshes the token when a
 * non-empty one exists, and otherwise opens login. The tokenLiveData observer then picks the exit:
 * on success it collects meeting join info from the launch intent, possibly backgrounds a
 * picture-in-picture meeting and opens the home screen; on failure it opens login. Both observers
 * are attached in initViewModel before the license request at its end.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.activity.viewModels
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.toolkit.ActivityCollector
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.data.bean.AgreementType
import cn.com.brivirio.twhmeeting.data.bean.FromWxMeetingInfo
import cn.com.brivirio.twhmeeting.databinding.ActivitySplashBinding
import cn.com.brivirio.twhmeeting.model.AppConfigModel
import cn.com.brivirio.twhmeeting.model.UserViewModel
import cn.com.brivirio.twhmeeting.mqtt.MqttKit
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity
import cn.com.brivirio.twhmeeting.view.popup.PrivacyStatementPopupView
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppBaseActivity<ActivitySplashBinding>(R.layout.activity_splash) {

    private val appConfigModel by viewModels<AppConfigModel>()
    private val userViewModel by viewModels<UserViewModel>()


    /**
     * 检查token是否存在， 不存在跳转登陆页面
     */
    private fun checkUserState(activity: SplashActivity) {
        // The plain let (not ?.let) runs even when no user is loaded, so a null value reaches the
        // check below and leads to login.
        userViewModel.userLiveData.value.let {
            S.log("user: ${it}")

            if (it != null && it.token.isNotEmpty()) {
                // The refresh result comes back through tokenLiveData, which is handled in
                // initViewModel.
                userViewModel.refreshUserToken()
            } else {
                LoginActivity.start(activity)
                activity.finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        // Clearing the transition after every finish removes the exit animation on all the paths
        // that leave this screen.
        overridePendingTransition(0, 0)
    }

    override fun initView() {
        S.innerLog("xyz-> SplashActivity -> initView")

    }

    override fun initViewModel() {

        appConfigModel.licenseLiveData.observe(this) {
            if (mmkv.decodeBool("key_agree_privacy", false)) {
                checkUserState(this)
            } else {
                val popupInfo = XPopup.Builder(this)
                    .popupInfo
                // Binding the popup to this lifecycle and blocking back and outside touches forces
                // a choice of cancel or confirm.
                popupInfo.hostLifecycle = lifecycle
                popupInfo.isDismissOnBackPressed = false
                popupInfo.isDismissOnTouchOutside = false
                PrivacyStatementPopupView(this).apply {
                    agreementType = appConfigModel.getLicenseInfo(AgreementType.AGREEMENT)
                    agreementPolicyType = appConfigModel.getLicenseInfo(AgreementType.POLICY)

                    onClickCancel = {
                        finish()
                    }
                    // App context and MQTT are set up here only on the consent path, before the
                    // user check.
                    onClickConfirm = {
                        TwhMeeting.APP_CONTEXT = application
                        MqttKit.init(application)
                        checkUserState(this@SplashActivity)
                    }
                    onClickAgreementEvent = {
                        AgreementPolicyActivity.start(this@SplashActivity, it)
                    }
                    this.popupInfo = popupInfo
                    show()
                }
            }
        }

        userViewModel.tokenLiveData.observe(this) {
            if (it) {
                // 判断处理微信参会逻辑
                var fromWxMeetingInfo : FromWxMeetingInfo? = intent?.let { launchIntent ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33 the typed getter is used; older versions use the untyped
                        // getter with a safe cast, so a wrong type yields null.
                        launchIntent.extras?.getParcelable("params_from_wechat_meeting_item", FromWxMeetingInfo::class.java)
                    } else {
                        launchIntent.extras?.getParcelable<Parcelable>("params_from_wechat_meeting_item") as? FromWxMeetingInfo
                    }
                }
                // Falls back to URI query parameters: for example, ?meetingNum=123 gives
                // FromWxMeetingInfo("123", "") because the password defaults to empty. A blank or
                // missing meetingNum leaves the info null.
                if(fromWxMeetingInfo == null){
                    val u: Uri? = intent.data
                    val flag = u?.getQueryParameter("meetingNum")
                    var meetingPassword = u?.getQueryParameter("meetingPassword") ?: ""
                    if(!flag.isNullOrBlank()){
                        fromWxMeetingInfo = FromWxMeetingInfo(flag, meetingPassword)
                    }
                }

                //如果有画中画且加入的不是同一个会议，把会议页面退到后台
                if(ActivityCollector.isInPip()){
                    S.innerLog("xyz-> SplashActivity -> 有画中画")
                    val meetingInfo = TwhMeeting.instance.currentMeetingInfo

                    // With no join info, the left side is null, so a running meeting is
                    // backgrounded unless its meetingNum is also null.
                    if(meetingInfo != null && fromWxMeetingInfo?.meetingNum != meetingInfo.meetingNum){
                        S.innerLog("xyz-> SplashActivity -> 有画中画")
                        //退到后台
                        val activity = ActivityCollector.findActivity(TwhMeetingActivity::class.java)
                        activity?.moveTaskToBack(false)
                    }
                }

                S.log("xyz-> 外部调用传入 fromWxMeetingInfo： $fromWxMeetingInfo")



                // The join info may be null here, which is passed on as is.
                HomeActivity.start(this@SplashActivity, fromWxMeetingInfo)

                finish()
            } else {
                S.toastError(this@SplashActivity, "请重新登录")
                LoginActivity.start(this@SplashActivity)
                finish()
            }
        }

        appConfigModel.getLicenseList()
    }


    /**
     * Only logs; the intent is not replaced, so the token observer still reads the launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        S.innerLog("xyz-> SplashActivity -> onNewIntent")

    }

    override fun onRestart() {
        super.onRestart()
        S.innerLog("xyz-> SplashActivity -> onRestart")

    }

    override fun onResume() {
        super.onResume()
        S.innerLog("xyz-> SplashActivity -> onResume")
    }
}
