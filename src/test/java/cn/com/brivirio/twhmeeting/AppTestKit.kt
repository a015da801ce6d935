/*
 * Shared setup and helpers for the app's tests. It holds the shared server (started when the
 * object is first used), a phone counter, and the activity controllers built by launch. A usual
 * test calls device() or signedIn() (which calls device and agreed), registers services with
 * bindable or withPush, builds screens with launch, waits with idleUntil or runUntil for
 * main-looper work and server replies, and ends with closeLaunched. Static state reset by
 * reflection (the FileProvider cache, and the EventBus and LocalBroadcastManager singletons) takes
 * the place of the fresh process each run of the app would get.
 */
package cn.com.brivirio.twhmeeting

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.toolkit.utils.AppInternalInformation
import cn.com.brivirio.twhmeeting.data.bean.SendSmsType
import cn.com.brivirio.twhmeeting.base.data.enums.LoginMessageType
import cn.com.brivirio.twhmeeting.model.LoginViewModel
import com.netease.nimlib.sdk.NimLink
import com.pelritra.mqttkit.MQTTService
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.server.Backend
import stubs.server.StandInServer
import java.io.File

/**
 * What the app's tests share: the stand-in server (started before anything reads the server setting), a device
 * as Android gives one, the services Android would bind, looper idling and a user signed in through the app's own
 * login.
 */
object AppTestKit {
    /**
     * Initialized on the first use of AppTestKit, so any test that reaches the kit starts or
     * reuses the single shared server.
     */
    val server: StandInServer = StandInServer.shared()
    /**
     * A getter rather than a stored value, because each Robolectric test has its own Application.
     */
    val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Seeded from nanoTime so that runs against the same backend start apart: a remainder of 123
     * gives 13701230000 first, and each seed owns a block of 10,000 numbers.
     */
    private var phones = 13700000000L + (System.nanoTime() % 1000) * 10000

    /** A phone number no test has used yet. */
    fun newPhone(): String = (phones++).toString()

    /** A device has an ANDROID_ID; Robolectric's has none until one is set. */
    fun device(id: String = "5e2a9c4b7d10f368") {
        // This sets the ANDROID_ID only for the current test's Application.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)
        newFileRoots()
    }

    /**
     * Android creates a bound service; Robolectric hands out only the binders registered for it ([create]: with
     * the service's onCreate run first).
     */
    fun bindable(service: Class<out Service>, create: Boolean = true): Service {
        // With create false, only onBind runs and onCreate never does. The binder is registered
        // for an Intent naming this service class, so only a bindService with a matching Intent
        // receives it.
        val instance = Robolectric.buildService(service).apply { if (create) create() }.get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, service), ComponentName(app, service), instance.onBind(Intent(app, service))
        )
        return instance
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleUntil(what: String = "condition", timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        // Checking done() once more after the loop lets a timeout fail with the given label, while
        // success on the last round still passes.
        assertTrue("timed out waiting for $what", done())
    }

    /**
     * Collects depth-first in child order and keeps only shown TextViews, which include buttons
     * and edit fields. Any other view that is not a group contributes nothing.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The first view at or below [view] that [match] accepts. */
    fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        // Pre-order search: a matching parent wins over its children, and children are tried in
        // index order.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /**
     * Removes the intent from the queue, while nextStartedPeek below leaves it there.
     */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun nextStartedPeek(): Intent? = shadowOf(app).peekNextStartedActivity()

    private val launched = mutableListOf<ActivityController<*>>()

    /** Builds [type] from [intent] as Android starts it; [closeLaunched] destroys it. */
    fun <T : Activity> launch(intent: Intent, type: Class<T>): T = Robolectric.buildActivity(type, intent).also { launched += it }.setup().get()

    /** The texts of the toasts shown so far (the app's toasts hold a TextView). */
    fun toasts(): List<String> = shadowOf(app).shownToasts.mapNotNull { ((it.view as? ViewGroup)?.getChildAt(0) as? TextView)?.text?.toString() }

    /** The controller [launch] built [activity] with, to move it through its lifecycle. */
    fun controllerOf(activity: Activity) = launched.single { it.get() === activity }

    /** Destroys the screens [launch] built, at the end of a test, so that none of them hears a later test's events. */
    fun closeLaunched() = launched.reversed().forEach { runCatching { it.destroy() } }.also { launched.clear() }

    /**
     * A new process: each test's app has other folders, while FileProvider keeps the roots of the first app that used it
     * and the IM SDK the folder it was configured with once per JVM (RoomLog puts it under the external files).
     */
    private fun newFileRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The IM SDK folder is pointed under this test app's external files directory.
        NimLink.storageRoot = File(app.getExternalFilesDir(null), "nim")
    }

    /**
     * After the privacy consent, [phone] (a member of a company that may hold meetings, unless [company] is
     * false) signs in by SMS code through LoginViewModel on the device [deviceId], which saves the session and logs
     * in the room kit.
     */
    fun signedIn(phone: String = newPhone(), company: Boolean = true, deviceId: String = "5e2a9c4b7d10f368"): Backend.User {
        // The device id is set first, so the login request carries it.
        device(deviceId)
        agreed()
        // The user gets a new company named after the phone, so tests can look it up by name.
        if (company) server.backend.addToCompany(server.backend.createCompany("测试公司$phone"), phone)
        val login = LoginViewModel()
        login.sendVerifyCode(phone, SendSmsType.LOGIN)
        // The code exists on the backend only after the send request has been answered, so the
        // test waits before reading it.
        idleUntil("the SMS code") { login.verifyCodeLiveData.value != null }
        login.requestLogin(server.backend.smsCode(phone)!!, LoginMessageType.LOGIN_TYPE_PHONE)
        idleUntil("the login") { login.userInfoLiveData.value != null }
        // The server's desc serves as the failure message, so a refused login shows why.
        assertTrue(login.userInfoLiveData.value!!.desc, login.userInfoLiveData.value!!.isSuccess)
        return server.backend.user(phone)!!
    }

    /** The privacy consent as SplashActivity takes it: saved, and the room kit given the app (App.onCreate ran before). */
    fun agreed() {
        MMKV.defaultMMKV().encode("key_agree_privacy", true)
        // Sets APP_CONTEXT directly, as SplashActivity would.
        TwhMeeting.APP_CONTEXT = app
    }

    /** Like [idleUntil], with the main looper's clock moving on, so that delayed posts and animations run too. */
    fun runUntil(what: String = "condition", timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            // Unlike idle(), idleFor moves the looper clock forward by 50 ms each round, so
            // delayed posts become due. The timeout still counts wall time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertTrue("timed out waiting for $what", done())
    }

    /** PictureSelector ignores a request within 600 ms (uptime) of its last one; the uptime clock restarts with each test. */
    fun pickerReady() {
        // Moves the clock forward in 100 ms steps until the picker no longer reports a fast double
        // click. The extra 700 ms then puts the clock past its 600 ms window.
        while (com.luck.picture.lib.utils.DoubleUtils.isFastDoubleClick()) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700))
    }

    /**
     * The app starts again with its push client, as a new process (its own event bus and local broadcasts, not those
     * of earlier tests): App.onCreate runs MqttKit.init, whose bindService Android answers by creating MQTTService.
     */
    fun withPush() {
        // Clearing defaultInstance makes EventBus.getDefault build a new bus, so subscribers from
        // earlier tests are gone. mInstance is cleared the same way for local broadcasts.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // The binder is registered before App.onCreate so that MqttKit's bindService finds it, and
        // the service's onCreate runs only afterwards.
        val service = Robolectric.buildService(MQTTService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, MQTTService::class.java), ComponentName(app, MQTTService::class.java), service.get().onBind(null)
        )
        app.onCreate()
        service.create()
    }

    /** This device on the push server (bound uid, company). */
    fun pushDevice() = server.backend.devices.values.firstOrNull { it.deviceId == AppInternalInformation.getDeviceId() }
}
