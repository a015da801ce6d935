/*
 * Runs the app's start under Robolectric. device() gives each test an ANDROID_ID and new file
 * roots. Each test registers the push service's binder before the app binds it, builds
 * SplashActivity or the relevant screen, and idles the main looper until an activity intent is
 * queued. There are three paths: a fresh install goes through the privacy dialog to LoginActivity;
 * a saved session that the server refreshes goes to HomeActivity; and the installed crash handler
 * goes through RestartActivity back to SplashActivity.
 */
package cn.com.brivirio.twhmeeting

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import cn.com.brivirio.twhmeeting.view.activity.HomeActivity
import cn.com.brivirio.twhmeeting.view.activity.LoginActivity
import cn.com.brivirio.twhmeeting.view.activity.RestartActivity
import cn.com.brivirio.twhmeeting.view.activity.SplashActivity
import com.pelritra.mqttkit.MQTTService
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.idleUntil
import cn.com.brivirio.twhmeeting.AppTestKit.server
import cn.com.brivirio.twhmeeting.AppTestKit.texts

/** The program's start, App (from the manifest) then SplashActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun device() = AppTestKit.device()

    /** bindService hands out the push service's binder (its MQTT side is not part of the start). */
    private fun pushServiceBindable() = AppTestKit.bindable(MQTTService::class.java, create = false)

    /**
     * Peeking leaves the intent on the queue, so the polling in idleUntil and the later assertion
     * see the same one.
     */
    private fun startedActivity(): Intent? = shadowOf(app).peekNextStartedActivity()

    @Test
    fun aFreshInstallShowsThePrivacyStatementAndAgreeingGoesOnToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agree = { splash.window.decorView.findViewById<View>(R.id.btn_confirm_dialog) }
        // The dialog's button may not be shown yet when setup returns, so the test polls until it
        // is visible.
        idleUntil { agree()?.isShown == true }
        assertTrue(texts(splash.window.decorView).any { it.contains("隐私政策") })
        // the user agreement's and the privacy policy's titles are both links
        val description = splash.window.decorView.findViewById<TextView>(R.id.tv_privacy_statement_description).text as Spanned
        assertEquals(2, description.getSpans(0, description.length, ClickableSpan::class.java).size)
        // Before the click, no consent is stored.
        assertEquals(false, MMKV.defaultMMKV().decodeBool("key_agree_privacy", false))

        // The binder is registered before agreeing, so any bindService made while the app moves on
        // finds it.
        pushServiceBindable()
        agree()!!.performClick()
        idleUntil { startedActivity() != null }

        assertEquals(LoginActivity::class.java.name, startedActivity()!!.component!!.className)
        assertTrue(MMKV.defaultMMKV().decodeBool("key_agree_privacy", false))
        assertSame(app, TwhMeeting.APP_CONTEXT)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aSavedSessionThatTheServerRefreshesStartsOnHome() {
        val phone = "13800138000"
        // The session is created on the server without the app, and its expiry is recorded first
        // so that the assertion after the start can prove the server extended it.
        val token = server.backend.loginElsewhere(phone)
        val user = server.backend.user(phone)!!
        val expiry = server.backend.sessions.getValue(token).expire
        // what an earlier run left: the consent and the login's session
        MMKV.defaultMMKV().encode("key_agree_privacy", true)
        // Only the token and the uid are filled in the saved profile.
        MMKV.defaultMMKV().encode("key_user_info", UserProfile(0, null, token, user.uid))
        // the process starts again with them
        pushServiceBindable()
        // Running onCreate again plays a new process starting with the saved consent, and the
        // assertion below shows it hands the room kit the app right away.
        app.onCreate()
        assertSame(app, TwhMeeting.APP_CONTEXT)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { startedActivity() != null }

        assertEquals(HomeActivity::class.java.name, startedActivity()!!.component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue(server.backend.sessions.getValue(token).expire > expiry)
        // Home is built from the very intent Splash queued, and it must not finish itself when
        // given the restored session.
        val home = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(home.isFinishing)
    }

    @Test
    fun anUncaughtExceptionBringsUpRestartActivityWhichStartsTheAppAgain() {
        // This is the handler the app installed at start. It is called directly so that nothing is
        // actually thrown on the test thread.
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        handler.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))

        val restart = shadowOf(app).nextStartedActivity
        assertEquals(RestartActivity::class.java.name, restart.component!!.className)
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context,
        // not from an activity.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // ShadowProcess records the kill instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        val activity: Activity = Robolectric.buildActivity(RestartActivity::class.java, restart).setup().get()
        // RestartActivity's only job is shown here: it starts SplashActivity and finishes itself.
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
