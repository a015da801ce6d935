/*
 * Drives Home through pushed jobs under Robolectric. Each test signs a user in with a fresh device
 * id, starts Home with the push client on, and waits until the push server binds that device to
 * the user's uid. Only then does it act on the backend: a login elsewhere, or a reserved meeting.
 * It then idles the main looper until the app's reaction shows, either the login screen with the
 * session cleared or a reloaded list with its unread count. closeScreens runs after every test so
 * launched activities do not carry into the next one.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.content.Intent
import android.os.Looper
import cn.com.brivirio.twhmeeting.view.fragment.MeetingReserveListFragment
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import cn.com.brivirio.twhmeeting.AppTestKit
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.idleUntil
import cn.com.brivirio.twhmeeting.AppTestKit.launch
import cn.com.brivirio.twhmeeting.AppTestKit.newPhone
import cn.com.brivirio.twhmeeting.AppTestKit.nextStarted
import cn.com.brivirio.twhmeeting.AppTestKit.server
import cn.com.brivirio.twhmeeting.AppTestKit.signedIn
import cn.com.brivirio.twhmeeting.AppTestKit.texts

/** Push messages through MqttKit, the IoT device stand-in and the stand-in broker. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    @After
    fun closeScreens() = AppTestKit.closeLaunched()

    /** The app starts again with its push client (AppTestKit.withPush), the consent given and a saved session; then Home opens. */
    private fun startedWithPush(): HomeActivity {
        AppTestKit.withPush()
        return launch(Intent(app, HomeActivity::class.java), HomeActivity::class.java)
    }

    /** The uid the push server has bound to this device (none before the device is created). */
    private fun boundUid() = AppTestKit.pushDevice()?.uid

    @Test
    fun theDeviceBindsTheUserAndALoginElsewhereLogsTheAppOutToLogin() {
        // A device id built from a fresh phone number keeps each test's push device apart from the
        // others on the shared server.
        val user = signedIn(deviceId = "d" + newPhone())
        val home = startedWithPush()
        // Acting on the backend before this bind would push to a device with no uid, so the app
        // would see nothing.
        idleUntil("the uid bound on the push server") { boundUid() == user.uid }
        // whatever screen is on top
        val mine = launch(Intent(app, MineActivity::class.java), MineActivity::class.java)
        // Empties the queue of started intents, so the next intent read can only come from the
        // pushed logout.
        while (nextStarted() != null) Unit

        server.backend.loginElsewhere(user.phone)
        var login: Intent? = null
        // nextStarted consumes the intent, so the first non-null one is kept in login and reused
        // on later polls instead of being read again.
        idleUntil("the login screen") { (login ?: nextStarted().also { login = it }) != null }
        assertEquals(LoginActivity::class.java.name, login!!.component!!.className)
        assertTrue(home.isFinishing && mine.isFinishing)
        assertEquals("您的账号已在其他设备登录", AppTestKit.toasts().last())
        // Logging out also drops the saved company id, and the server no longer has the uid bound
        // to the device.
        assertNull(MMKV.defaultMMKV().decodeString("key_current_client_id"))
        assertNull(boundUid())
    }

    @Test
    fun aMeetingTheUserIsInvitedToReloadsTheHomeLists() {
        val user = signedIn(deviceId = "d" + newPhone())
        val home = startedWithPush()
        // single() fails the test unless Home hosts exactly one reserve list fragment.
        val current = home.supportFragmentManager.fragments.filterIsInstance<MeetingReserveListFragment>().single()
        idleUntil("the uid bound on the push server") { boundUid() == user.uid }
        // the lists loaded once (empty), and no load is pending
        idleUntil("the empty list") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); texts(current.binding.rvMeetingItem).contains("暂无数据") && !current.binding.refreshLayout.isRefreshing }
        // The pause and a further second of idling let any pending load settle, so the reload
        // checked below can only come from the pushed invitation.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val owner = newPhone()
        server.backend.addToCompany(server.backend.createCompany("评审公司$owner"), owner)
        val now = System.currentTimeMillis()
        // The meeting starts now and lasts one hour (3 600 000 ms), and the user's phone is the
        // only invitee.
        server.backend.reserveMeeting(owner, "方案评审", now, now + 3600_000, listOf(user.phone))
        idleUntil("the reloaded list") {
            current.meetingGroupAdapter.meetingGroupList.flatMap { it.meetingRows }.map { it.subject } == listOf("方案评审")
        }
        // the invitation is a message too: the unread count follows
        idleUntil("the unread count") { home.binding.viewHomeActionBar.tvMessageCount.text.toString() == "1" }
    }
}
