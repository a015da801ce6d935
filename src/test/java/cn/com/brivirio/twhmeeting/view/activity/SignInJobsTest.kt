/*
 * Exercises the sign-in paths that start from LoginActivity against the test server's backend.
 * These cover the SMS code login, the input checks, WeChat login through WXEntryActivity with
 * phone binding, the licence links, a refused session at Home and at Splash, and the log screen
 * behind the logo. Before each test the device is set up and consent is given, and after each test
 * the launched screens are closed. The started helper reads started activities from a queue and
 * asserts their class. Saved state is checked in the default MMKV store under the app's keys, and
 * server state through backend.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.com.brivirio.rtclib.helper.UserMeetingConfigCache
import cn.com.brivirio.twhmeeting.AppTestKit
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.toasts
import cn.com.brivirio.twhmeeting.AppTestKit.idle
import cn.com.brivirio.twhmeeting.AppTestKit.idleUntil
import cn.com.brivirio.twhmeeting.AppTestKit.launch
import cn.com.brivirio.twhmeeting.AppTestKit.newPhone
import cn.com.brivirio.twhmeeting.AppTestKit.nextStarted
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.data.bean.LicenseInfo
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import cn.com.brivirio.twhmeeting.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing in from LoginActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    @After
    fun closeScreens() = AppTestKit.closeLaunched()

    /**
     * The test server's backend is shared by all tests: it creates companies, reads sent SMS codes
     * and sessions, and expires tokens.
     */
    private val backend = AppTestKit.server.backend
    /**
     * A getter, so every read returns the default store at the time of the call.
     */
    private val mmkv get() = MMKV.defaultMMKV()

    @Before
    fun device() {
        AppTestKit.device()
        AppTestKit.agreed()
    }

    private fun loginScreen(): LoginActivity = launch(Intent(app, LoginActivity::class.java), LoginActivity::class.java)

    /**
     * Dialogs are attached to the activity's window, so the view is found from the decor view;
     * takeIf turns a view that exists but is hidden into null.
     */
    private fun popupView(login: LoginActivity, id: Int): View? = login.window.decorView.findViewById<View>(id)?.takeIf { it.isShown }

    /**
     * Waits by peeking so nothing is consumed while polling, then takes the intent and asserts
     * that it targets the expected activity.
     */
    private fun <T> started(type: Class<T>): Intent {
        idleUntil(type.simpleName) { AppTestKit.nextStartedPeek() != null }
        return nextStarted()!!.also { assertEquals(type.name, it.component!!.className) }
    }

    @Test
    fun smsLoginTicksTheAgreementCountsDownAndOpensHomeWithTheSessionSaved() {
        val phone = newPhone()
        val company = backend.createCompany("登录公司$phone")
        backend.addToCompany(company, phone)
        val login = loginScreen()
        val content = login.binding.viewLoginContent
        content.etUsername.setText(phone)
        content.btnVerificationCode.performClick()
        // With the agreement box unticked, asking for a code first shows the agreement prompt
        // instead of sending one.
        idleUntil("the agreement prompt") { popupView(login, R.id.btn_confirm_dialog) != null }
        // Proves no code was sent before the prompt was confirmed.
        assertNull(backend.smsCode(phone))
        popupView(login, R.id.btn_confirm_dialog)!!.performClick()
        idleUntil("the ticked box") { content.ckAgreement.isChecked }

        content.btnVerificationCode.performClick()
        // Once the code is sent, the button counts down from 60 seconds and stays disabled.
        idleUntil("the countdown") { content.btnVerificationCode.text == "60秒后重新发送" }
        assertFalse(content.btnVerificationCode.isEnabled)
        content.etPassword.setText(backend.smsCode(phone))
        content.btnRegisterLogin.performClick()
        started(HomeActivity::class.java)

        assertTrue(login.isFinishing)
        val user = backend.user(phone)!!
        val saved = mmkv.decodeParcelable("key_user_info", UserProfile::class.java)!!
        // The token saved on the device must map to a server session of this same user.
        assertEquals(user.uid, backend.sessions.getValue(saved.token).uid)
        assertEquals(user.meetingUid, saved.profile!!.meetingUid)
        // The company the phone was added to becomes the saved current client id.
        assertEquals(company, mmkv.decodeString("key_current_client_id"))
        assertEquals(user.meetingUid, UserMeetingConfigCache.getAccount()!!.account)
    }

    @Test
    fun aBadPhoneNumberAShortOrEmptyCodeAndAWrongCodeEachSayWhatIsWrong() {
        val phone = newPhone()
        val login = loginScreen()
        val content = login.binding.viewLoginContent
        content.ckAgreement.isChecked = true
        // Ten digits fail the phone check before any request is made, so the toast is asserted
        // without idling.
        content.etUsername.setText("1234567890")
        content.btnVerificationCode.performClick()
        assertEquals("请输入正确的手机号", toasts().last())
        // Both a five-digit code and an empty one fail the same length check, again without a
        // request.
        for (code in listOf("12345", "")) {
            content.etPassword.setText(code)
            content.btnRegisterLogin.performClick()
            assertEquals("验证码长度不正确", toasts().last())
        }

        content.etUsername.setText(phone)
        content.btnVerificationCode.performClick()
        idleUntil("the countdown") { !content.btnVerificationCode.isEnabled }
        // Picks a code that surely differs from the one sent: 111111 when the sent code is 000000,
        // otherwise 000000.
        content.etPassword.setText(if (backend.smsCode(phone) == "000000") "111111" else "000000")
        content.btnRegisterLogin.performClick()
        idleUntil("the refusal") { toasts().last() == "验证码错误" }
        // After the refusal the button is usable again, the screen stays, and nothing is saved: no
        // profile on the device and no session for the user on the server.
        assertTrue(content.btnRegisterLogin.isEnabled)
        assertFalse(login.isFinishing)
        assertNull(mmkv.decodeParcelable("key_user_info", UserProfile::class.java))
        assertTrue(backend.sessions.values.none { it.uid == backend.user(phone)?.uid })
    }

    @Test
    fun weChatWithoutTheAppSaysSoAndAnUnboundWeChatLoginBindsAPhoneByCodeAndOpensHome() {
        val phone = newPhone()
        val login = loginScreen()
        login.binding.viewLoginContent.ckAgreement.isChecked = true
        // The test device has no WeChat installed, so the click only toasts.
        login.binding.viewLoginContent.btnLoginWechat.performClick()
        assertEquals("您还没有安装微信", toasts().last())

        // WeChat answers the auth request through the app's WXEntryActivity
        val resp = SendAuth.Resp().apply { code = "wx-code-$phone"; state = "0123456789abcdef0123456789abcdef" }
        val extras = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        // Delivers the response as the WeChat SDK does, as an intent aimed at WXEntryActivity,
        // which lands in the started-intent queue.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; targetClassName = WXEntryActivity::class.java.name
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"; bundle = extras
        })
        // WXEntryActivity handles the response and finishes; because this WeChat account is bound
        // to no phone, it opens the phone binding screen.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, nextStarted()).setup().get()
        assertTrue(entry.isFinishing)
        val bindPhone = launch(started(BindWechatPhoneActivity::class.java), BindWechatPhoneActivity::class.java)
        bindPhone.binding.viewContentBindWechatPhone.etPhone.setText(phone)
        bindPhone.binding.viewContentBindWechatPhone.btnNextAction.performClick()

        val verify = launch(started(BindWechatVerifyCodeActivity::class.java), BindWechatVerifyCodeActivity::class.java)
        val codeInput = verify.binding.viewContentBindWechatVerifyCode.viewVerifyCodeInput
        // The code input holds one EditText per digit, filled in order from the sent SMS code.
        backend.smsCode(phone)!!.forEachIndexed { i, digit -> (codeInput.getChildAt(i) as EditText).setText(digit.toString()) }
        verify.binding.viewContentBindWechatVerifyCode.btnRegisterLogin.performClick()
        started(HomeActivity::class.java)

        assertTrue(backend.user(phone)!!.bindWechat)
        assertEquals(backend.user(phone)!!.uid, mmkv.decodeParcelable("key_user_info", UserProfile::class.java)!!.uid)
    }

    @Test
    fun theAgreementLinksOpenTheLicencesTheServerLists() {
        val login = loginScreen()
        val content = login.binding.viewLoginContent
        // The links open URLs from the licence list, so the list must have loaded before any link
        // is clicked.
        idleUntil("the licence list") { login.appConfigModel.licenseLiveData.value != null }
        content.tvAgreementPrivacy.performClick()
        val policy = launch(started(AgreementPolicyActivity::class.java), AgreementPolicyActivity::class.java)
        assertEquals("隐私政策", policy.binding.toolBar.title.toString())
        assertEquals("${AppTestKit.server.baseUrl}/licenses/policies.html", shadowOf(policy.binding.webView).lastLoadedUrl)

        // the prompt of an unticked box links the user agreement
        content.etUsername.setText(newPhone())
        content.btnVerificationCode.performClick()
        idleUntil("the agreement prompt") { popupView(login, R.id.tv_dialog_content) != null }
        val prompt = (popupView(login, R.id.tv_dialog_content) as TextView).text as Spanned
        // Of all clickable spans in the prompt, picks the one whose covered text is the user
        // agreement title.
        val link = prompt.getSpans(0, prompt.length, ClickableSpan::class.java).first { prompt.subSequence(prompt.getSpanStart(it), prompt.getSpanEnd(it)).toString() == "《用户协议》" }
        link.onClick(popupView(login, R.id.tv_dialog_content)!!)
        val agreement = started(AgreementPolicyActivity::class.java).getParcelableExtra("params_license_info", LicenseInfo::class.java)!!
        assertEquals("${AppTestKit.server.baseUrl}/licenses/agreements.html", agreement.url)
    }

    @Test
    fun anExpiredSessionAnsweredWith200003LogsOutToTheLoginScreen() {
        val phone = newPhone()
        val user = AppTestKit.signedIn(phone)
        val token = mmkv.decodeParcelable("key_user_info", UserProfile::class.java)!!.token
        mmkv.encode("key_need_show_guide", false)
        // The token is expired after it has been saved, so Home's first request still carries it,
        // and the server answers with code 200003.
        backend.expireToken(token)

        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        started(LoginActivity::class.java)
        assertTrue(home.isFinishing)
        assertNull(mmkv.decodeParcelable("key_user_info", UserProfile::class.java))
        assertNull(mmkv.decodeString("key_current_client_id"))
        // The server still maps the token to the user; only the app's own saved state was cleared.
        assertEquals(user.uid, backend.sessions.getValue(token).uid)
    }

    @Test
    fun atStartASessionTheServerWillNotRefreshLeadsToLoginWithTheProfileCleared() {
        val phone = newPhone()
        AppTestKit.signedIn(phone)
        backend.expireToken(mmkv.decodeParcelable("key_user_info", UserProfile::class.java)!!.token)

        // Splash tries to refresh the saved session at start, and the refusal sends it to Login.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        started(LoginActivity::class.java)
        assertTrue(splash.isFinishing)
        assertNull(mmkv.decodeParcelable("key_user_info", UserProfile::class.java))
    }

    @Test
    fun tenTapsOnTheLogoOpenTheLogScreenWithTheProfileAndTheCrashLog() {
        val phone = newPhone()
        AppTestKit.signedIn(phone)
        // Calls the app's default uncaught-exception handler directly; the handler writes the
        // exception text to the crash log file in the cache directory.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom $phone"))
        val crashLog = File(app.cacheDir, "twh_meeting_crash_log")
        idleUntil("the crash log") { crashLog.exists() && crashLog.readText().contains("boom $phone") }
        // Takes whatever intent the crash handling queued, so the next started read comes from the
        // logo taps.
        nextStarted()

        val login = loginScreen()
        // Ten clicks in a row open LogActivity.
        repeat(10) { login.binding.viewLoginContent.ivLoginLogo.performClick() }
        val log = launch(started(LogActivity::class.java), LogActivity::class.java)
        idle()
        val shown = log.binding.tvLog.text.toString()
        // The log must show the saved profile's meeting uid and the crash text; the shown text
        // doubles as the failure message.
        assertTrue(shown, shown.contains(backend.user(phone)!!.meetingUid) && shown.contains("boom $phone"))
    }
}
