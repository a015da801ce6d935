/*
 * Robolectric tests of the ways into a meeting: starting it, joining by number, by link or from a
 * WeChat message, reserving, viewing, editing, cancelling and sharing. Each test seeds
 * server.backend with users, companies and meetings. It walks the screens by clicking their
 * bindings and reading the started intents, launches each started activity itself and hands
 * results back with receiveResult. It ends by opening TwhMeetingActivity through assertInMeeting,
 * which waits until the room is joined and the local member fills the big view. The checks cover
 * both screen texts or toasts and server state such as meeting state, password, invitees and room
 * members.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingOption
import cn.com.brivirio.rtclib.data.MeetingType
import cn.com.brivirio.rtclib.data.MeetingSetting
import cn.com.brivirio.rtclib.view.MemberVideoView
import cn.com.brivirio.toolkit.ActivityCollector
import cn.com.brivirio.toolkit.enums.NumberType
import cn.com.brivirio.toolkit.utils.insertDelimiter
import cn.com.brivirio.toolkit.utils.toFormatTimeUnit
import cn.com.brivirio.twhmeeting.AppTestKit
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.find
import cn.com.brivirio.twhmeeting.AppTestKit.bindable
import cn.com.brivirio.twhmeeting.AppTestKit.idleUntil
import cn.com.brivirio.twhmeeting.AppTestKit.launch
import cn.com.brivirio.twhmeeting.AppTestKit.nextStarted
import cn.com.brivirio.twhmeeting.AppTestKit.server
import cn.com.brivirio.twhmeeting.AppTestKit.signedIn
import cn.com.brivirio.twhmeeting.AppTestKit.texts
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.enums.MeetingMode
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import cn.com.brivirio.twhmeeting.service.MeetingService
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity
import cn.com.brivirio.twhmeeting.view.fragment.EditMeetingInfoFragment
import cn.com.brivirio.twhmeeting.wxapi.WXEntryActivity
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.server.Backend

/** Start, join, reserve, view, edit, cancel and share a meeting, through the screens that lead into it. */
@RunWith(RobolectricTestRunner::class)
class MeetingEntryJobsTest {

    /**
     * The meeting screen built by assertInMeeting, kept so close() can tear it down; it stays null
     * when a test never reaches a meeting.
     */
    private var meetingScreen: ActivityController<TwhMeetingActivity>? = null

    /** A new process: no screen of an earlier test is open any more. */
    @Before
    fun noScreens() {
        // Finishes every activity the collector still tracks and then empties its list, so
        // activities left over from earlier tests in the same process do not count as open.
        ActivityCollector.finishAll()
        ActivityCollector.activities.clear()
    }

    @After
    fun close() {
        // Runs the meeting screen through pause, stop and destroy only when it is not already
        // destroyed, for example after the app finished it itself.
        meetingScreen?.takeIf { !it.get().isDestroyed }?.pause()?.stop()?.destroy()
        AppTestKit.closeLaunched()
    }

    private fun home(): HomeActivity = launch(Intent(app, HomeActivity::class.java), HomeActivity::class.java)

    /** The next activity started of [type] (others, such as the guide, are passed over). */
    private fun <T : Activity> started(type: Class<T>): Intent {
        var intent: Intent? = null
        idleUntil("${type.simpleName} started") {
            // Intents of other types are consumed and dropped; once the wanted one is found, the
            // elvis keeps it so further polls drain nothing more.
            intent = intent ?: generateSequence { nextStarted() }.firstOrNull { it.component?.className == type.name }
            intent != null
        }
        return intent!!
    }

    /** The shown view with [text] in [activity]'s window (popups lie over it). */
    private fun shown(activity: Activity, text: String): View? = find(activity.window.decorView) {
        // Requiring isShown skips views with the same text that are hidden, such as those under a
        // popup.
        it is TextView && it.isShown && it.text.toString() == text
    }

    /** A finger taps the row [rows] below the selected one of the wheel [id] in [activity]'s window. */
    private fun tapRow(activity: Activity, id: Int, rows: Int) {
        // Elvis binds tighter than `>`, so this waits until the wheel exists and has a height
        // above zero.
        idleUntil("the wheel laid out") { activity.findViewById<View>(id)?.height ?: 0 > 0 }
        val wheel = activity.findViewById<View>(id)
        // Takes each row as 40 dp tall: for a wheel 200 px high at density 1, rows = 1 gives y =
        // 100 + 40 = 140, one row below the centre.
        val y = wheel.height / 2f + rows * 40 * wheel.resources.displayMetrics.density
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the same point with no move between them read as a tap on that
            // row.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, wheel.width / 2f, y, 0))
        }
        // Lets the wheel settle on the tapped row before the caller reads or confirms it.
        AppTestKit.idle()
    }

    /** The text of the latest toast (the app's toasts hold a TextView). */
    private fun toast(): String? = AppTestKit.toasts().lastOrNull()

    /** [host] and a new phone in one company that may hold meetings; answers the phone. */
    private fun colleagueOf(host: String): String =
        AppTestKit.newPhone().also { server.backend.addToCompany(server.backend.user(host)!!.clientId, it) }

    /** A company member who reserves a meeting starting now, with [password]. */
    private fun reservedMeeting(subject: String, password: String = ""): Pair<String, Backend.Meeting> {
        val host = AppTestKit.newPhone()
        // The company's name includes the host's phone, so every call creates a separate company.
        server.backend.addToCompany(server.backend.createCompany("会议公司$host"), host)
        val now = System.currentTimeMillis()
        // The meeting starts now and ends an hour later; an empty password is the default.
        return host to server.backend.reserveMeeting(host, subject, now, now + 3_600_000, password = password)
    }

    /** The meeting screen opened by [intent] shows [user] in the room's big view. */
    private fun assertInMeeting(intent: Intent, user: Backend.User): TwhMeetingActivity {
        // Called before the screen is built, because setup runs the screen's lifecycle, which
        // works with MeetingService.
        bindable(MeetingService::class.java)
        // Built directly rather than through launch, and kept in meetingScreen so close() destroys
        // it.
        meetingScreen = Robolectric.buildActivity(TwhMeetingActivity::class.java, intent).setup()
        val meeting = meetingScreen!!.get()
        idleUntil("the room joined") { meeting.viewModel.joinMeetingResultLiveData.value == true }
        // The big view must show the local member, identified by the user's meetingUid.
        idleUntil("the local member shown") { meeting.memberAdapter.bigSmall.big?.uuid == user.meetingUid }
        val big = meeting.findViewById<MemberVideoView>(R.id.bigView)
        assertEquals(user.nickname, big.findViewById<TextView>(R.id.tvBottomSmallNickName).text.toString())
        return meeting
    }

    /** Home's start button opens StartMeetingActivity, where [starts] starts the meeting; Home opens the meeting screen. */
    private fun startFromHome(user: Backend.User, starts: (StartMeetingActivity) -> Unit): TwhMeetingActivity {
        val home = home()
        home.binding.viewStartMeeting.performClick()
        val intent = started(StartMeetingActivity::class.java)
        val start = launch(intent, StartMeetingActivity::class.java)
        starts(start)
        idleUntil("the meeting started") { start.isFinishing }
        // Hands the start screen's result to Home by hand; Home reacts to it by starting the
        // meeting screen.
        shadowOf(home).receiveResult(intent, shadowOf(start).resultCode, shadowOf(start).resultIntent)
        return assertInMeeting(started(TwhMeetingActivity::class.java), user)
    }

    @Test
    fun startingAnInstantMeetingFromHomeOpensItWithTheLocalMemberInTheRoom() {
        val user = signedIn()
        var password = ""
        val room = startFromHome(user) { start ->
            assertEquals("${user.nickname}的会议", start.binding.etMeetingName.text.toString())
            // Turning the password switch on fills in a password, which is read back for the
            // server check.
            start.binding.switchMeetingPassword.isChecked = true
            password = start.binding.etMeetingPassword.text.toString()
            start.binding.btnStartMeeting.performClick()
        }
        // The generated password has four digits; the password itself is the failure message.
        assertTrue(password, password.matches(Regex("\\d{4}")))
        val meeting = server.backend.meetings.values.single { it.ownerUid == user.uid }
        assertEquals(password, meeting.password)
        assertEquals("${user.nickname}的会议", room.binding.tvMeetingTitle.text.toString())
        // The server records the starter as the room's host.
        assertEquals("host", server.rooms.member(meeting.roomUuid, user.meetingUid)!!.role)
    }

    @Test
    fun startingWhileStillInTheRoomOfAnEarlierMeetingAsksAndGoingToTheNewOneLeavesIt() {
        val user = signedIn()
        // a meeting the user started and whose room still holds them (the app was closed inside it)
        val earlier = MeetingViewModel()
        earlier.createNewMeeting(MeetingItem().apply { type = MeetingType.IMMEDIATELY_RANDOM; subject = "早会"; password = "" }, MeetingOption())
        idleUntil("the earlier meeting joined") { earlier.startMeetingLiveData.value != null }
        val old = earlier.startMeetingLiveData.value!!.item

        startFromHome(user) { start ->
            start.binding.btnStartMeeting.performClick()
            // Starting again finds the earlier room and asks the user whether to return to it or
            // go to the new meeting.
            idleUntil("the recovery dialog") { shown(start, "前往新会议") != null }
            assertTrue(texts(start).any { it.startsWith("原会议主题: 早会") })
            assertNotNull(shown(start, "返回原会议"))
            shown(start, "前往新会议")!!.performClick()
        }
        // The last meeting the user owns is the new one.
        val new = server.backend.meetings.values.last { it.ownerUid == user.uid }
        assertEquals("${user.nickname}的会议", new.subject)
        // Going to the new meeting removed the user from the earlier meeting's room.
        assertNull(server.rooms.member(old.roomUuid!!, user.meetingUid))
    }

    @Test
    fun joiningByNumberFromHomeEntersTheMeetingAndJoiningItAgainReturnsToIt() {
        val (host, meeting) = reservedMeeting("周会", password = "1234")
        val user = signedIn(colleagueOf(host), company = false)
        val home = home()
        home.binding.viewJoinMeeting.performClick()
        val join = launch(started(JoinMeetingActivity::class.java), JoinMeetingActivity::class.java)
        // Appends the digits one by one, as typing does, so the field's formatting runs on each of
        // them.
        meeting.num.forEach { join.binding.etMeetingId.text!!.append(it) }
        // The field shows the number in groups of three separated by spaces, for example
        // "123456789" as "123 456 789".
        assertEquals(meeting.num.chunked(3).joinToString(" "), join.binding.etMeetingId.text.toString())
        join.binding.etMeetingPassword.setText("1234")
        join.binding.btnJoinMeeting.performClick()

        assertInMeeting(started(TwhMeetingActivity::class.java), user)
        assertTrue(join.isFinishing)
        // Joining made the meeting running (state 2).
        assertEquals(2, meeting.state)
        // A joiner who does not own the meeting enters as a member, not as host.
        assertEquals("member", server.rooms.member(meeting.roomUuid, user.meetingUid)!!.role)

        // the same number again goes back to the open meeting screen
        idleUntil("the meeting kept as the current one") { TwhMeeting.instance.getCurrentMeetingInfo()?.meetingNum == meeting.num }
        // Opens the join screen with the number already filled in through the
        // `key_intent_meeting_number` extra.
        val again = launch(Intent(app, JoinMeetingActivity::class.java).putExtra("key_intent_meeting_number", meeting.num), JoinMeetingActivity::class.java)
        again.binding.btnJoinMeeting.performClick()
        val back = started(TwhMeetingActivity::class.java)
        // The return to the open meeting carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // The room still holds one member, so returning did not join the user a second time.
        assertEquals(1, server.rooms.room(meeting.roomUuid)!!.members.size)
    }

    @Test
    fun joiningWithAWrongNumberAWrongPasswordOrATooShortOneEndsInItsMessage() {
        val (host, meeting) = reservedMeeting("周会", password = "1234")
        val user = signedIn(colleagueOf(host), company = false)
        // A ten-digit number that no meeting on the server has.
        val join = launch(Intent(app, JoinMeetingActivity::class.java).putExtra("key_intent_meeting_number", "0123456789"), JoinMeetingActivity::class.java)
        join.binding.btnJoinMeeting.performClick()
        idleUntil("the unknown number's message") { toast() == "会议不存在" }

        join.binding.etMeetingId.setText(meeting.num)
        join.binding.etMeetingPassword.setText("4321")
        join.binding.btnJoinMeeting.performClick()
        idleUntil("the wrong password's message") { toast() == "会议密码错误" }

        join.binding.etMeetingPassword.setText("123")
        join.binding.btnJoinMeeting.performClick()
        // A three-digit password is rejected on the screen before any request, so the message is
        // already there with no waiting.
        assertEquals(app.getString(R.string.meeting_password_invalid_tips_text), toast())
        assertFalse(join.isFinishing)
        // None of the three attempts joined the meeting.
        assertTrue(user.uid !in meeting.joined)
    }

    /** SplashActivity, started from outside with a saved session, goes on to Home, which joins [meeting]. */
    private fun joinsFromHome(splash: Intent, user: Backend.User, meeting: Backend.Meeting) {
        launch(splash, SplashActivity::class.java)
        // The splash screen goes on to Home, which is launched here from its started intent.
        launch(started(HomeActivity::class.java), HomeActivity::class.java)
        assertInMeeting(started(TwhMeetingActivity::class.java), user)
        assertTrue(user.uid in meeting.joined)
        assertNotNull(server.rooms.member(meeting.roomUuid, user.meetingUid))
    }

    @Test
    fun aMeetingMessageFromWeChatOpensTheAppWhichJoinsItFromHome() {
        val (host, meeting) = reservedMeeting("周会", password = "1234")
        val user = signedIn(colleagueOf(host), company = false)
        // WeChat hands the message to the app's entry activity in the form its SDK checks
        val req = ShowMessageFromWX.Req().apply {
            // The message extension carries the meeting's number and password as JSON.
            message = WXMediaMessage().apply { messageExt = """{"meetingNum":"${meeting.num}","meetingPassword":"1234"}""" }
        }
        val fromWeChat = Intent(app, WXEntryActivity::class.java).putExtras(Bundle().also { req.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_mmessage_content", "").putExtra("_mmessage_sdkVersion", 0)
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a("", 0, "com.tencent.mm"))
        val entry = launch(fromWeChat, WXEntryActivity::class.java)
        // The entry screen finishes at once; it hands the meeting on by starting the splash
        // screen.
        assertTrue(entry.isFinishing)
        joinsFromHome(started(SplashActivity::class.java), user, meeting)
    }

    @Test
    fun aMeetingLinkOpensTheAppWhichJoinsItFromHome() {
        val (host, meeting) = reservedMeeting("周会", password = "1234")
        val user = signedIn(colleagueOf(host), company = false)
        // The link carries the meeting's number and password as query parameters.
        val link = Uri.parse("https://meeting.example/p/${meeting.num}?meetingNum=${meeting.num}&meetingPassword=1234")
        // ACTION_VIEW with setClass targets SplashActivity explicitly.
        joinsFromHome(Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity::class.java), user, meeting)
    }

    @Test
    fun reservingASafeMeetingWithPickedTimesAndAnInviteePutsItInHomesCurrentList() {
        val user = signedIn()
        val colleague = server.backend.user(colleagueOf(user.phone))!!
        val home = home()
        home.binding.viewReserveMeeting.performClick()
        val modes = launch(started(SelectMeetingModeActivity::class.java), SelectMeetingModeActivity::class.java)
        // Choosing the safe mode starts the reserve screen for that mode.
        modes.binding.layoutSelectSafeMode.performClick()
        val reserveIntent = started(ReserveMeetingActivity::class.java)
        val reserve = launch(reserveIntent, ReserveMeetingActivity::class.java)
        reserve.binding.etMeetingName.setText("安全周会")
        // The start the screen proposes, kept to check later that the picked day moved it by
        // exactly one day.
        val firstStart = reserve.meetingStartDate

        // an hour, one step longer than the 30 minutes offered; then the start a day later, at the same time
        reserve.binding.barMeetingDurationsTime.performClick()
        // One row below the 30-minute default is one hour.
        tapRow(reserve, R.id.wheel_picker_durations_time, 1)
        reserve.onBackPressedDispatcher.onBackPressed()
        idleUntil("the hour picked") { texts(reserve.binding.barMeetingDurationsTime).contains(3_600_000L.toFormatTimeUnit()) }
        reserve.binding.barMeetingDurationsTime.performClick()
        // Reopening the picker shows it at the picked value, 3 600 000 ms.
        idleUntil("the picker again, at the hour") { reserve.findViewById<WheelView>(R.id.wheel_picker_durations_time)?.currentItem == 3_600_000L }
        reserve.onBackPressedDispatcher.onBackPressed()
        reserve.binding.barMeetingStartTime.performClick()
        // One row down on the day wheel is the next day, at the same time of day.
        tapRow(reserve, R.id.wheel_picker_month_day, 1)
        reserve.findViewById<View>(R.id.tv_confirm).performClick()
        idleUntil("the start picked") { reserve.meetingStartDate != firstStart }

        // the invite page (the server's) hands the picked colleague back through window.android
        reserve.binding.barMeetingInviteMember.performClick()
        val inviteIntent = started(SelectMemberActivity::class.java)
        val invite = launch(inviteIntent, SelectMemberActivity::class.java)
        // The WebView's JavaScript interface named "android" is called directly with the invite
        // data, in the form the invite page would pass.
        val page = shadowOf(invite.binding.browserView).getJavascriptInterface("android") as SelectMemberActivity.H5JavaScript
        page.saveInviteData("""{"deptList":[],"userList":[{"id":"${colleague.uid}","userName":"${colleague.nickname}"}]}""")
        assertTrue(invite.isFinishing)
        // Hands the invite screen's result back to the reserve screen, which then shows one
        // invitee.
        shadowOf(reserve).receiveResult(inviteIntent, shadowOf(invite).resultCode, shadowOf(invite).resultIntent)
        assertTrue(texts(reserve).contains("已邀请1人"))

        reserve.binding.btnStartMeeting.performClick()
        idleUntil("the meeting reserved") { reserve.isFinishing }
        // The mode screen finishes once the reserve screen reports its result.
        shadowOf(modes).receiveResult(reserveIntent, shadowOf(reserve).resultCode, null)
        assertTrue(modes.isFinishing)
        val meeting = server.backend.meetings.values.single { it.ownerUid == user.uid }
        // Mode 2 is the safe mode; a reserved meeting that has not started has state 1.
        assertEquals(listOf("安全周会", 2, 1), listOf(meeting.subject, meeting.mode, meeting.state))
        // The start is the first proposed start plus 86 400 000 ms, one day; the end comes one
        // hour, 3 600 000 ms, after the start.
        assertEquals(firstStart + 86_400_000L, meeting.reserveStart)
        assertEquals(3_600_000L, meeting.reserveEnd - meeting.reserveStart)
        assertEquals(setOf(colleague.uid), meeting.invited)

        // back on Home, a pull on the list shows it among the current meetings
        home.binding.refreshLayout.autoRefresh()
        idleUntil("the meeting listed") { texts(home).contains("安全周会") }
    }

    @Test
    fun reservingForACompanyThatMayNotHoldMeetingsShowsThePermissionPopup() {
        val phone = AppTestKit.newPhone()
        // The user's company is created with mayCreateMeetings = false.
        server.backend.addToCompany(server.backend.createCompany("无权公司$phone", mayCreateMeetings = false), phone)
        val user = signedIn(phone, company = false)
        // The reserve screen is launched directly, in standard mode, with no mode screen before
        // it.
        val reserve = launch(Intent(app, ReserveMeetingActivity::class.java)
            .putExtra("selected_meeting_mode", MeetingMode.MEETING_MODE_STANDARD), ReserveMeetingActivity::class.java)
        reserve.binding.btnStartMeeting.performClick()
        idleUntil("the permission popup") { texts(reserve).contains(app.getString(R.string.meeting_company_permission_tips_text)) }
        assertFalse(reserve.isFinishing)
        // No meeting was reserved for the user.
        assertTrue(server.backend.meetings.values.none { it.ownerUid == user.uid })
    }

    /** The meeting info screen of [meeting], opened as the lists open it, once it shows the meeting. */
    private fun info(meeting: Backend.Meeting): MeetingInfoActivity {
        // Opens the info screen the same way the lists do, by meeting id.
        MeetingInfoActivity.start(app, meeting.id)
        val info = launch(started(MeetingInfoActivity::class.java), MeetingInfoActivity::class.java)
        idleUntil("the meeting shown") { texts(info).contains(meeting.subject) }
        return info
    }

    /** Clicks the view [id] of a popup over [activity] once it is shown. */
    private fun clickInPopup(activity: Activity, id: Int) {
        // Popup views exist only once the popup is shown, so the wait comes before the click.
        idleUntil("the popup") { activity.findViewById<View>(id)?.isShown == true }
        activity.findViewById<View>(id).performClick()
    }

    @Test
    fun aReservedMeetingFromHomesListShowsItsInfoAndIsEditedThenCancelled() {
        val user = signedIn()
        val colleague = colleagueOf(user.phone)
        // The meeting starts one day from now, so it is still to come.
        val start = System.currentTimeMillis() + 86_400_000L
        val meeting = server.backend.reserveMeeting(user.phone, "安全周会", start, start + 3_600_000, listOf(colleague), "1234")
        // Mode 2 makes the info screen show the safe-meeting label.
        meeting.mode = 2
        val home = home()
        idleUntil("the meeting listed") { shown(home, "安全周会") != null }
        var item = shown(home, "安全周会")!!
        // Climbs to the list's item view, which carries the click listener.
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()

        val info = launch(started(MeetingInfoActivity::class.java), MeetingInfoActivity::class.java)
        idleUntil("the meeting shown") { texts(info).contains("安全周会") }
        assertTrue(texts(info).containsAll(listOf("安全会议", insertDelimiter(meeting.num, NumberType.MEETING), "待开始", "1234",
            3_600_000L.toFormatTimeUnit(), "已邀请1人", "测试公司${user.phone}")))

        // edit: a new subject, no password, 2小时 picked from the duration's picker (open at the meeting's hour)
        info.binding.ivActionMore.performClick()
        clickInPopup(info, R.id.tv_edit_meeting)
        // The edit page is a fragment that the info screen adds under this tag.
        val edit = info.supportFragmentManager.findFragmentByTag("tag_fragment_edit_meeting_info") as EditMeetingInfoFragment
        idleUntil("the edit page") { edit.binding.etMeetingName.isShown }
        edit.binding.etMeetingName.setText("安全月会")
        edit.binding.switchMeetingPassword.isChecked = false
        edit.binding.barMeetingDurationsTime.performClick()
        idleUntil("the duration picker") { info.findViewById<WheelView>(R.id.wheel_picker_durations_time)?.isShown == true }
        // The duration picker opens at the meeting's current length of one hour.
        assertEquals(3_600_000L, info.findViewById<WheelView>(R.id.wheel_picker_durations_time).currentItem)
        // One row down from one hour is two hours, 7 200 000 ms.
        tapRow(info, R.id.wheel_picker_durations_time, 1)
        clickInPopup(info, R.id.tv_select_time)
        idleUntil("the picked duration") { texts(edit.binding.barMeetingDurationsTime).contains(7_200_000L.toFormatTimeUnit()) }
        edit.binding.btnSaveMeeting.performClick()
        idleUntil("the meeting saved") { meeting.subject == "安全月会" }
        idleUntil("the info page again") { !edit.isVisible && texts(info).containsAll(listOf("安全月会", 7_200_000L.toFormatTimeUnit())) }
        // The saved meeting lasts two hours, has no password and keeps its invitee.
        assertEquals(7_200_000L, meeting.reserveEnd - meeting.reserveStart)
        assertEquals("", meeting.password)
        assertEquals(setOf(server.backend.user(colleague)!!.uid), meeting.invited)

        // cancel, confirmed
        info.binding.ivActionMore.performClick()
        clickInPopup(info, R.id.tv_cancel_meeting)
        clickInPopup(info, R.id.btn_confirm_dialog)
        idleUntil("the meeting cancelled") { info.isFinishing }
        // Confirming the cancellation sets the meeting's state to 4 and closes the info screen.
        assertEquals(4, meeting.state)
    }

    @Test
    fun enteringAReservedMeetingFromItsInfoJoinsWithTheSettingsMicrophoneAndCamera() {
        val user = signedIn()
        // Saved meeting settings with the camera off and the microphone on, which the join is
        // expected to follow.
        MMKV.defaultMMKV().encode("key_user_meeting_config", MeetingSetting(turnOnVideo = false, turnOnAudio = true))
        // Granting both permissions beforehand means no permission request comes between entering
        // and joining.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
        val now = System.currentTimeMillis()
        val meeting = server.backend.reserveMeeting(user.phone, "周会", now, now + 3_600_000)
        val info = info(meeting)
        clickInPopup(info, R.id.btn_enter_meeting)

        assertInMeeting(started(TwhMeetingActivity::class.java), user)
        // Entering the meeting closes the info screen.
        assertTrue(info.isFinishing)
        idleUntil("the microphone on") { server.rooms.member(meeting.roomUuid, user.meetingUid)!!.audioOn }
        // On the server the member's microphone is on and the camera is off, as the saved settings
        // say.
        assertFalse(server.rooms.member(meeting.roomUuid, user.meetingUid)!!.videoOn)
    }

    @Test
    fun sharingAMeetingCopiesTheServersInvitationAndSharingToWeChatWithoutWeChatSaysSo() {
        val user = signedIn()
        val start = System.currentTimeMillis() + 86_400_000L
        val meeting = server.backend.reserveMeeting(user.phone, "周会", start, start + 3_600_000, password = "1234")
        val info = info(meeting)
        val clipboard = app.getSystemService(ClipboardManager::class.java)

        info.binding.ivShare.performClick()
        clickInPopup(info, R.id.item_share_link)
        // Waits until the clipboard holds the invitation text with the meeting number.
        idleUntil("the invitation copied") { clipboard.primaryClip?.getItemAt(0)?.text?.contains("会议号：${meeting.num}") == true }
        // The invitation ends with the password line followed by the meeting's link.
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.endsWith("会议密码：1234\nhttps://meeting.example/p/${meeting.num}"))
        assertEquals("已复制会议邀请", toast())

        info.binding.ivShare.performClick()
        clickInPopup(info, R.id.item_share_wechat)
        // Without WeChat installed, sharing to it ends in a toast instead.
        idleUntil("WeChat's absence told") { toast() == "您还没有安装微信" }

        // back from the background, the app offers the copied meeting; joining from the offer opens it; the clipboard is emptied
        AppTestKit.controllerOf(info).pause().stop().restart().resume()
        idleUntil("the offer") { texts(info).any { it.startsWith("发现新的会议") } }
        clickInPopup(info, R.id.btn_confirm_dialog)
        // Accepting the offer opens the join screen for the copied meeting; only the password is
        // typed in.
        val join = launch(started(JoinMeetingActivity::class.java), JoinMeetingActivity::class.java)
        join.binding.etMeetingPassword.setText("1234")
        join.binding.btnJoinMeeting.performClick()
        assertInMeeting(started(TwhMeetingActivity::class.java), user)
        assertNotNull(server.rooms.member(meeting.roomUuid, user.meetingUid))
        // Taking the offer emptied the clipboard, so the same meeting is not offered again.
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
