/*
 * Runs the login screen, which supports a phone number with an SMS code or WeChat, and both need
 * the agreement checkbox ticked first. On phones, WeChat login goes through the installed WeChat
 * app, and its answer comes back as a WeChatLoginEvent over EventBus. On other devices, a signed
 * ticket is fetched from /wxTicket and IDiffDevOAuth shows a QR code in a dialog for scanning.
 * Both WeChat paths end in loginViewModel.requestWxLogin, and the single userInfoLiveData observer
 * in initViewModel routes every login result. The resend countdown lives in recordCountDown, which
 * is saved and restored with the typed fields so a recreated screen resumes the timer.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.toolkit.BuildConfig
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.enums.AppPlatformType
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.toolkit.utils.AppInternalInformation
import cn.com.brivirio.toolkit.utils.CountDownUtil
import cn.com.brivirio.toolkit.utils.ViewUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.toolkit.view.continuousClick
import cn.com.brivirio.twhmeeting.App
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.enums.LoginMessageType
import cn.com.brivirio.twhmeeting.data.bean.AgreementType
import cn.com.brivirio.twhmeeting.data.bean.LicenseInfo
import cn.com.brivirio.twhmeeting.data.bean.SendSmsType
import cn.com.brivirio.twhmeeting.data.bean.VerifyCodeInfo
import cn.com.brivirio.twhmeeting.data.bean.WxTicket
import cn.com.brivirio.twhmeeting.data.event.WeChatLoginEvent
import cn.com.brivirio.twhmeeting.databinding.ActivityLoginBinding
import cn.com.brivirio.twhmeeting.model.AppConfigModel
import cn.com.brivirio.twhmeeting.model.LoginViewModel
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import cn.com.brivirio.twhmeeting.ui.widget.ClearEditText
import cn.com.brivirio.twhmeeting.upgrade.view.UpgradeDialogFragment
import cn.com.brivirio.twhmeeting.view.fragment.dialog.TwhWechatLoginDialogFragment
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth
import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import com.tencent.mm.opensdk.diffdev.OAuthListener
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID
import java.util.regex.Pattern
import kotlin.text.Regex
import kotlin.text.replace

class LoginActivity : AppBaseActivity<ActivityLoginBinding>(R.layout.activity_login) {

    val loginViewModel by viewModels<LoginViewModel>()
    val appConfigModel by viewModels<AppConfigModel>()

    /**
     * Only created in onCreate on non-phone devices, so on phones every ?. call on it does
     * nothing.
     */
    var iDiffDevOAuth: IDiffDevOAuth? = null
    /**
     * Holds the QR code dialog, which is looked up again by its fragment tag so repeated QR
     * callbacks reuse one dialog.
     */
    var wxQrCodeDialog : TwhWechatLoginDialogFragment? = null

    /**
     * Seconds left on the SMS resend timer, or -1 when no timer runs; it is updated on each tick
     * and survives recreation through the saved state.
     */
    var recordCountDown = -1

    override fun initView() {
        ViewCompat.setTransitionName(binding.viewLoginContent.ivLoginLogo, "options_shared_element_name_login_logo")
        binding.viewLoginContent.btnVerificationCode.click {
            // && short-circuits, so the agreement popup only appears once the phone number passes
            // its check.
            if (checkPhone(binding.viewLoginContent.etUsername) && checkAgreement()) {
                loginViewModel.sendVerifyCode(binding.viewLoginContent.etUsername.text.toString(), SendSmsType.LOGIN)
            }
        }
        binding.viewLoginContent.btnRegisterLogin.click {
            hideKeyboard()
            binding.viewLoginContent.etPassword.apply {
                // The code must be exactly six digits: "12345" or "12345a" fails, shows a toast
                // and shakes the field.
                if (Pattern.compile("^\\d{6}$").matcher(text.toString()).matches()) {
                    if (checkAgreement()) {
                        if (checkPhone(binding.viewLoginContent.etUsername)) {
                            // Disables both buttons while the request is in flight; the
                            // userInfoLiveData observer re-enables them when any response arrives.
                            refreshLoginButton(true)
                            loginViewModel.requestLogin(text.toString(), LoginMessageType.LOGIN_TYPE_PHONE)
                        }
                    }
                } else {
                    S.toastWarning(this@LoginActivity, "验证码长度不正确")
                    ViewUtil.shake(this)
                }
            }
        }
        binding.viewLoginContent.btnLoginWechat.click {
            if (checkAgreement()) {
                // Phones use the WeChat app handoff, while other devices use the QR code flow with
                // IDiffDevOAuth.
                if (AppInternalInformation.isPhone()) {
                    if (App.wxApi?.isWXAppInstalled == false) {
                        ViewUtil.shake(binding.viewLoginContent.btnLoginWechat)
                        S.toastWarning(this, "您还没有安装微信")
                    }

                    val req = SendAuth.Req().apply {
                        scope = "snsapi_userinfo"
                        // The state is a random UUID with its four dashes removed, giving 32 hex
                        // characters.
                        state = UUID.randomUUID().toString().replace("-", "")
                    }
                    // On phones the result does not return here; it arrives as a WeChatLoginEvent
                    // in onWxLoginByPhoneEvent.
                    App.wxApi?.sendReq(req)
                } else {
                    // This loading indicator is hidden by sendAuthFail, by sendAuthOk when no data
                    // came back, or by the OAuth callbacks.
                    showLoading("正在获取微信信息")
                    Api.post<WxTicket, ResultData<WxTicket>>("/wxTicket") {
                        ok {
                            sendAuthOk(it)
                        }
                        fail {
                            sendAuthFail(it)
                        }
                    }
                }
            }
        }
        // A repeated tap on the logo toasts the version code and opens LogActivity.
        binding.viewLoginContent.ivLoginLogo.continuousClick {
            S.toastWarning(this, "当前版本号：${BuildConfig.APP_VERSION_CODE}")
            startActivity(Intent(this, LogActivity::class.java))
        }
    }

    /**
     * Returns true at once when the box is ticked; otherwise it shows a popup and returns false,
     * so the caller's action is dropped and the user must tap again after agreeing.
     */
    fun checkAgreement(): Boolean {
        return if (binding.viewLoginContent.ckAgreement.isChecked) {
            true
        } else {
            val licenseAgreement = appConfigModel.getLicenseInfo(AgreementType.AGREEMENT)
            val licenseAgreementText = "《${licenseAgreement.title}》"
            val licensePolicy = appConfigModel.getLicenseInfo(AgreementType.POLICY)
            val licensePolicyText = "《${licensePolicy.title}》"
            // Each title, wrapped in 《》, becomes a Regex that finds its place in the formatted
            // string and turns it into a themed, clickable span that opens that agreement.
            val content = getString(R.string.toast_agreement, licenseAgreementText, licensePolicyText).replaceSpan(Regex(licenseAgreementText)) {
                HighlightSpan(color = ResourcesCompat.getColor(resources, R.color.common_theme_color, null), onClick = { openAgreement(licenseAgreement) })
            }.replaceSpan(Regex(licensePolicyText)) {
                HighlightSpan(color = ResourcesCompat.getColor(resources, R.color.common_theme_color, null), onClick = { openAgreement(licensePolicy) })
            }
            XPopup.Builder(this).apply {
                ConfirmCenterPopupView(this@LoginActivity).apply {
                    contentText = content
                    confirmText = getString(R.string.common_agree_text)
                    // Agreeing only ticks the checkbox; it does not retry the action that
                    // triggered the popup.
                    onClickConfirm = {
                        binding.viewLoginContent.ckAgreement.isChecked = true
                    }
                }.let {
                    asCustom(it)
                    it.show()
                }
            }

            false
        }
    }

    private fun openAgreement(licenseInfo: LicenseInfo) {
        AgreementPolicyActivity.start(this, licenseInfo)
    }

    /**
     * A null response or null data only hides the loading indicator; otherwise the server-supplied
     * appId, nonce, timestamp and sign start the QR code authorization.
     */
    private fun sendAuthOk(value: ResultData<WxTicket>?) {
        S.log("sendAuthByQrCode OK = ${value?.data}")
        value?.apply {
            if (data != null) {
                iDiffDevOAuth?.auth(data?.appId, "snsapi_userinfo", data?.nonce, data?.timestamp, data?.sign, object : OAuthListener {
                    //微信扫码成功后的回调逻辑
                    override fun onAuthFinish(p0: OAuthErrCode?, p1: String?) {
                        hideLoading()
                        // Any finish, whether success, cancel or error, closes the QR dialog and
                        // clears loading before the result is handled.
                        wxQrCodeDialog?.dismiss()
                        S.log("onAuthFinish = $p0")
                        p0?.let {
                            // Codes are compared by their numeric code; a null error code does
                            // nothing at all.
                            if (it.code == OAuthErrCode.WechatAuth_Err_OK.code) {
                                p1?.let {
                                    showLoading("正在登录...")
                                    // The auth code from the scan goes to the view model, and its
                                    // result arrives in the userInfoLiveData observer.
                                    loginViewModel.requestWxLogin(it)
                                }
                            } else if (it.code == OAuthErrCode.WechatAuth_Err_Cancel.code ||
                                it.code == OAuthErrCode.WechatAuth_Err_Auth_Stopped.code) {
                                // 取消授权 超时
                                S.toastWarning(this@LoginActivity, "您已取消微信授权")
                            } else {
                                S.toastError(this@LoginActivity, "当前环境网络异常")
                            }
                        }
                    }

                    // Receives the QR image bytes and hands them to the dialog.
                    override fun onAuthGotQrcode(p0: String?, p1: ByteArray?) {
                        S.log("onAuthGotQrcode + $p0")
                        hideLoading()
                        // An existing dialog found under this tag is reused, so a repeat callback
                        // does not stack a second dialog.
                        val fragment = supportFragmentManager.findFragmentByTag("tag_TwhWechatLoginDialogFragment")
                        S.log("wxQrCodeDialog = $wxQrCodeDialog")
                        wxQrCodeDialog = if (fragment == null) {
                            TwhWechatLoginDialogFragment()
                        } else {
                            fragment as TwhWechatLoginDialogFragment
                        }
                        S.innerLog("setOnDismissListener")
                        // Closing the dialog detaches the OAuth session.
                        wxQrCodeDialog?.disMissListener = {
                            iDiffDevOAuth?.detach()
                        }
                        wxQrCodeDialog?.apply {
                            qrcode = p1
                            // A dialog that is already added is just shown through a transaction;
                            // a new one is shown under the tag that the lookup above searches for.
                            if (this.isAdded) {
                                val transaction = supportFragmentManager.beginTransaction()
                                transaction.show(this)
                                transaction.commit()
                            } else {
                                this.show(supportFragmentManager, "tag_TwhWechatLoginDialogFragment")
                            }
                        }
                    }

                    override fun onQrcodeScanned() {
                        S.innerLog("onQrcodeScanned")
                        hideLoading()
                    }
                })
            } else {
                hideLoading()
            }
        } ?: hideLoading()
    }

    private fun sendAuthFail(it: ResultData<WxTicket>) {
        S.log("sendAuthByQrCode ERROR = ${it.desc}")
        hideLoading()
        S.toastError(this, "当前环境网络异常")
    }

    /**
     * The license observer is registered before getLicenseList is called, so the loaded titles and
     * click targets get bound when the data arrives.
     */
    override fun initViewModel() {
        appConfigModel.licenseLiveData.observe(this) {
            // 协议配置
            val licenseService = appConfigModel.getLicenseInfo(AgreementType.AGREEMENT)
            binding.viewLoginContent.tvAgreementService.text = licenseService.title
            binding.viewLoginContent.tvAgreementService.click {
                AgreementPolicyActivity.start(this@LoginActivity, licenseService)
            }
            val licensePrivacy = appConfigModel.getLicenseInfo(AgreementType.POLICY)
            binding.viewLoginContent.tvAgreementPrivacy.text = licensePrivacy.title
            binding.viewLoginContent.tvAgreementPrivacy.click {
                AgreementPolicyActivity.start(this@LoginActivity, licensePrivacy)
            }
        }
        appConfigModel.getLicenseList()
        loginViewModel.apply {
            // 验证码接口
            verifyCodeLiveData.observe(this@LoginActivity) { response ->
                if (response?.data != null && response.isSuccess) {
                    // 验证码接口
                    response.data?.let { verifyCodeInfo: VerifyCodeInfo ->
                        when (verifyCodeInfo.type) {
                            // The int type is compared with enum ordinals, and only a LOGIN reply
                            // starts the countdown, using next as its start value.
                            SendSmsType.LOGIN.ordinal -> {
                                // 登录
                                sendVerificationCode(verifyCodeInfo.next)
                            }
                            SendSmsType.BIND.ordinal -> {
                                // 绑定
                            }
                        }
                    }
                    // On success, desc is toasted for every type, including BIND, which otherwise
                    // does nothing here.
                    response.desc?.let {
                        S.toastSuccess(this@LoginActivity, it)
                    }
                } else {
                    // 异常
                    response?.desc?.let {
                        S.toastError(this@LoginActivity, it)
                    }
                }
            }
            // 登录接口回调
            userInfoLiveData.observe(this@LoginActivity) { response: ResultData<UserProfile> ->
                hideLoading()
                // Runs for every response code, so the buttons never stay disabled after a reply.
                refreshLoginButton(false)
                // Code 100001 opens HomeActivity and finishes this screen. Code 200030 with a
                // non-null desc opens BindWechatPhoneActivity, carrying the view model's
                // authBindModel and a shared-element animation on the logo. Any other code toasts
                // its desc.
                when (response.code) {
                    100001 -> {
                        HomeActivity.start(this@LoginActivity, null)
                        finish()
                    }
                    200030 -> {
                        response.desc?.let {
                            S.log("requestWxLogin binId= ${authBindModel?.bindId}")
                            S.log("requestWxLogin avatar= ${authBindModel?.avatar}")
                            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this@LoginActivity, binding.viewLoginContent.ivLoginLogo, "iv_login_logo")
                            startActivity(Intent(this@LoginActivity, BindWechatPhoneActivity::class.java).apply {
                                putExtra("params_wechat_auth_model", authBindModel)
                            }, compat.toBundle())
                        }
                    }
                    else -> {
                        response.desc?.let {
                            S.toastError(this@LoginActivity, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * true means a login request is pending: the buttons show the loading text and are disabled.
     * false restores their idle text and state.
     */
    fun refreshLoginButton(isRefresh: Boolean) {
        binding.viewLoginContent.btnRegisterLogin.apply {
            if (isRefresh) {
                text = getString(R.string.btn_main_register_loading)
                isEnabled = false
                binding.viewLoginContent.btnVerificationCode.isEnabled = false
            } else {
                text = getString(R.string.btn_main_register)
                isEnabled = true
                binding.viewLoginContent.btnVerificationCode.isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same device check in onDestroy undoes whichever setup happened here: EventBus
        // registration on phones, or the OAuth object elsewhere.
        if (AppInternalInformation.isPhone()) {
            EventBus.getDefault().register(this)
        } else {
            iDiffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AppInternalInformation.isPhone()) {
            EventBus.getDefault().unregister(this)
        } else {
            // Stops any running QR authorization and drops its listeners so no callback reaches
            // this destroyed activity.
            iDiffDevOAuth?.stopAuth()
            iDiffDevOAuth?.removeAllListeners()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is passed to S.doubleClick and false is returned without calling super,
            // so the default back handling does not run from here.
            S.doubleClick(this, event)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The timer runs in lifecycleScope, so it ends with the activity. At start it disables the
     * send button and moves focus to the code field. Each tick stores the remaining seconds and
     * shows them on the button. At the end it resets recordCountDown to -1 and re-enables the
     * button.
     */
    fun sendVerificationCode(integer: Int?) {
        CountDownUtil(lifecycleScope).apply {
            startCountDown(integer, {
                binding.viewLoginContent.btnVerificationCode.apply {
                    ViewUtil.clearFocusView(this)
                    isEnabled = false
                }
                binding.viewLoginContent.etPassword.requestFocus()
            }, {
                recordCountDown = it
                binding.viewLoginContent.btnVerificationCode.text = "${it}秒后重新发送"
            }, {
                recordCountDown = -1
                binding.viewLoginContent.btnVerificationCode.apply {
                    isEnabled = true
                    text = "获取验证码"
                }
            })
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.viewLoginContent.etUsername.setText(savedInstanceState.getString("key_phone_number"))
        binding.viewLoginContent.etPassword.setText(savedInstanceState.getString("key_verify_code"))
        // onSaveInstanceState always writes this key, so it is -1 when no timer was running; a
        // value such as 42 restarts the countdown from 42.
        recordCountDown = savedInstanceState.getInt("key_count_down")
        if (recordCountDown != -1) {
            sendVerificationCode(recordCountDown)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen checks for an upgrade again.
        UpgradeDialogFragment.checkUpgrade(this, supportFragmentManager, AppPlatformType.APP_PLATFORM_TYPE_MOBILE, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val phoneNumber = binding.viewLoginContent.etUsername.text.toString()
        val verifyCode = binding.viewLoginContent.etPassword.text.toString()
        outState.putString("key_phone_number", phoneNumber)
        outState.putString("key_verify_code", verifyCode)
        // Saves the remaining seconds so onRestoreInstanceState can resume the countdown where it
        // stopped.
        outState.putInt("key_count_down", recordCountDown)
    }

    /**
     * Only phones register with EventBus, so only they receive this event, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxLoginByPhoneEvent(baseResponseEvent: WeChatLoginEvent) {
        // UserCenterFragment's requests carry an endpoint path as their state: those are not logins.
        if (baseResponseEvent.action.startsWith("/")) return
        val code = baseResponseEvent.code
        S.log("WechatEvent received")
        showLoading("正在登录...")
        // Takes the same login path as the QR code flow, so the result also lands in the
        // userInfoLiveData observer.
        loginViewModel.requestWxLogin(code)
    }

    /**
     * A null field returns false without a toast. A valid number has 11 digits: an allowed
     * three-digit prefix, then eight digits. "13812345678" matches through 13[0-9], while
     * "12012345678" fails because no prefix begins with 12.
     */
    fun checkPhone(et: ClearEditText?): Boolean {
        return if (et != null) {
            if (Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}\$").matcher(et.text.toString()).matches()) {
                true
            } else {
                S.toastWarning(this, "请输入正确的手机号")
                ViewUtil.shake(et)
                false
            }
        } else {
            false
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // A non-Activity context has no task to launch into, so FLAG_ACTIVITY_NEW_TASK is
            // added for it.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent, null)
        }
    }
}
