/*
 * Robolectric tests that drive HomeActivity and the screens it opens, each against a server that
 * the test seeds first with a signed-in user, reserved meetings or a system message. A test
 * launches a screen and then steps the main looper through `until` until the list adapters or the
 * banner reach the expected state. It then acts through view bindings, clicks or key events. It
 * checks what the screen shows, which intents were started (read in order through nextStarted) and
 * how the server's meeting objects changed. Meetings are moved between lists by setting their
 * state on the server objects directly.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.bean.HomeBannerItem
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity
import cn.com.brivirio.twhmeeting.view.fragment.MeetingHistoryListFragment
import cn.com.brivirio.twhmeeting.view.fragment.MeetingReserveListFragment
import com.tencent.mmkv.MMKV
import com.zhpan.bannerview.BannerViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import cn.com.brivirio.twhmeeting.AppTestKit
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.find
import cn.com.brivirio.twhmeeting.AppTestKit.idle
import cn.com.brivirio.twhmeeting.AppTestKit.idleUntil
import cn.com.brivirio.twhmeeting.AppTestKit.launch
import cn.com.brivirio.twhmeeting.AppTestKit.nextStarted
import cn.com.brivirio.twhmeeting.AppTestKit.server
import cn.com.brivirio.twhmeeting.AppTestKit.signedIn
import cn.com.brivirio.twhmeeting.AppTestKit.texts

/** The home screen and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Runs after every test so that the screens one test launched are closed by closeLaunched
     * before the next test begins.
     */
    @After
    fun closeScreens() = AppTestKit.closeLaunched()

    /** Waits with the clock running (the lists refresh after a delay and animate). */
    private fun until(what: String, done: () -> Boolean) =
        idleUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /**
     * Each call launches a new HomeActivity instance, which lets the guide test check a second
     * visit to Home.
     */
    private fun home(): HomeActivity = launch(Intent(app, HomeActivity::class.java), HomeActivity::class.java)

    /**
     * single() throws if the activity holds no fragment of type F or more than one, so a test
     * fails at once if the list is missing or attached twice.
     */
    private inline fun <reified F> FragmentActivity.fragment(): F = supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * Flattens the adapter's day groups into one list of subjects in display order, so paging can
     * be checked without caring how rows are grouped.
     */
    private fun subjects(list: MeetingReserveListFragment) = list.meetingGroupAdapter.meetingGroupList.flatMap { g -> g.meetingRows.map { it.subject } }
    /**
     * The same flattening for the history list; it is a separate overload only because the two
     * fragments are different types.
     */
    private fun subjects(list: MeetingHistoryListFragment) = list.meetingGroupAdapter.meetingGroupList.flatMap { g -> g.meetingRows.map { it.subject } }

    /** Reserves [n] meetings of [phone] that start now, named [prefix]0.. */
    private fun reserve(phone: String, n: Int, prefix: String) = (0 until n).map {
        // Every meeting starts at the current time and lasts one hour (3 600 000 ms), and the
        // result keeps reservation order, so element i has the subject prefix+i.
        server.backend.reserveMeeting(phone, "$prefix$it", System.currentTimeMillis(), System.currentTimeMillis() + 3600_000)
    }

    /**
     * `!!` fails the test if no TextView has exactly this text.
     */
    private fun clickText(root: View, text: String) {
        var view: View = find(root) { it is TextView && it.text.toString() == text }!!
        // The label itself usually has no click listener, so the loop climbs to the first ancestor
        // that has one; it throws a ClassCastException if it passes the root without finding one.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Climbs from the subject's TextView until its parent is the list itself, which gives the item
     * view that carries the row's click listener.
     */
    private fun rowView(list: RecyclerView, subject: String): View =
        find(list) { it is TextView && it.text.toString() == subject }!!.let { var v = it; while (v.parent !== list) v = v.parent as View; v }

    /**
     * The text of the latest toast, or null when none was shown.
     */
    private fun toastText() = AppTestKit.toasts().lastOrNull()

    @Test
    fun homeListsTheUsersCurrentBannerAndHistoryMeetingsAndPullToRefreshReloadsThem() {
        val user = signedIn()
        // Eleven meetings fill a first page of ten and leave one, "周会10", beyond it.
        val meetings = reserve(user.phone, 11, "周会")
        // A single unread system message, which the action bar later shows as the count "1".
        server.backend.sendSystemMessage(user.uid, "系统通知", "欢迎使用", "")

        val home = home()
        assertEquals(user.nickname, home.binding.viewHomeActionBar.tvUserName.text.toString())
        // The count is fetched after launch, so the test waits for its view to become visible
        // before reading it.
        until("the unread count") { home.binding.viewHomeActionBar.tvMessageCount.isShown }
        assertEquals("1", home.binding.viewHomeActionBar.tvMessageCount.text.toString())
        val current = home.fragment<MeetingReserveListFragment>()
        val history = home.fragment<MeetingHistoryListFragment>()
        val banner = home.findViewById<BannerViewPager<HomeBannerItem>>(R.id.view_home_banner)
        // the first page of the current meetings; the banner holds today's meetings
        until("the current list") { subjects(current).size == 10 }
        // Only subjects 0 to 9 form the first page; the eleventh meeting is not listed yet.
        assertEquals((0 until 10).map { "周会$it" }, subjects(current))
        until("the banner") { banner.data.size == 10 }
        // The banner mirrors the current list: the same ten meetings in the same order.
        assertEquals(subjects(current), banner.data.map { it.meetingItem!!.subject })
        // no history yet: the list shows its empty view
        until("the empty history") { texts(history.binding.rvMeetingItem).contains("暂无数据") }

        // a meeting is cancelled on the server; pulling down on the history tab reloads the history and the banner
        meetings[3].state = 4
        // Switches to the history tab, index 1, before the pull, so the refresh is made from that
        // tab.
        home.binding.viewPager.currentItem = 1
        home.binding.refreshLayout.autoRefresh()
        // State 4 moves meeting 3 out of the current list, which makes it the only meeting in
        // history.
        until("the reloaded history") { subjects(history) == listOf("周会3") }
        assertFalse(texts(history.binding.rvMeetingItem).contains("暂无数据"))
        until("the reloaded banner") { banner.data.none { it.meetingItem!!.subject == "周会3" } }
        // With meeting 3 gone, the current meetings are 0–2 and 4–10, ten in all, so "周会10" now
        // falls on the first page and ends the banner.
        assertEquals("周会10", banner.data.last().meetingItem!!.subject)
    }

    @Test
    fun theHistoryScreenPagesItsListAndASecondPageJoinsItsDay() {
        val user = signedIn()
        // State 5 places all eleven meetings in history.
        reserve(user.phone, 11, "旧会").forEach { it.state = 5 }

        // nothing in the app opens the history screen; it holds the history list, with paging
        val screen = launch(Intent(app, HistoryMeetingActivity::class.java), HistoryMeetingActivity::class.java)
        val history = screen.fragment<MeetingHistoryListFragment>()
        until("the first page") { subjects(history).size == 10 }
        // All the meetings were reserved for the same day, so they form one day group.
        assertEquals(1, history.meetingGroupAdapter.meetingGroupList.size)

        // at the end of the first page, pulling up loads the second: it joins that day's group and scrolls into view
        history.binding.rvMeetingItem.scrollToPosition(10)
        // Lets the scroll settle so that the list really sits at its end before the load-more.
        idle()
        history.binding.refreshLayout.autoLoadMore()
        until("the second page") { subjects(history).size == 11 }
        // The eleventh meeting is added to the existing day group rather than starting a second
        // group.
        assertEquals(1, history.meetingGroupAdapter.meetingGroupList.size)
        // The fragment has now loaded two pages.
        assertEquals(2, history.currentPageIndex)
        // Scrolls far down so the last row is laid out, because the rows' texts can only be read
        // from rows that exist.
        history.binding.rvMeetingItem.scrollBy(0, 2000)
        assertTrue(texts(history.binding.rvMeetingItem).contains(subjects(history).last()))
        // and it was the last page
        until("the end of the list") { texts(history.binding.refreshLayout).contains(app.getString(R.string.srl_footer_nothing)) }
    }

    @Test
    fun aTapOnAMeetingInEitherListOrOnTheBannerOpensItsInfoAndARunningBannerMeetingIsJoined() {
        val user = signedIn()
        // In order: a meeting still to come, one that is made running, and one that is moved to
        // history.
        val (soon, running, past) = reserve(user.phone, 3, "会议")
        past.state = 5
        // State 2 with a start time of now makes the meeting count as running for the banner.
        running.state = 2
        running.startTime = System.currentTimeMillis()

        val home = home()
        val current = home.fragment<MeetingReserveListFragment>()
        val history = home.fragment<MeetingHistoryListFragment>()
        // The current list holds the soon and running meetings; history holds the past one.
        until("both lists") { subjects(current).size == 2 && subjects(history).size == 1 }
        // Drains the intents already started, so the later nextStarted calls return only the
        // intents the taps start.
        while (nextStarted() != null) Unit

        rowView(current.binding.rvMeetingItem, soon.subject).performClick()
        // A row tap starts the info screen with the meeting's id in the `params_meeting_info_id`
        // extra.
        assertEquals(soon.id, nextStarted()!!.getStringExtra("params_meeting_info_id"))
        rowView(history.binding.rvMeetingItem, past.subject).performClick()
        val info = nextStarted()!!
        assertEquals(MeetingInfoActivity::class.java.name, info.component!!.className)
        assertEquals(past.id, info.getStringExtra("params_meeting_info_id"))

        // the banner: a meeting to come opens its info, a running one is joined
        val banner = home.findViewById<BannerViewPager<HomeBannerItem>>(R.id.view_home_banner)
        until("the banner") { banner.data.size == 2 }
        // The pages' RecyclerView is the first child of the banner's first child; its item views
        // are the banner pages.
        val pages = (banner.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        fun page(subject: String) = rowView(pages, subject)
        page(soon.subject).performClick()
        assertEquals(soon.id, nextStarted()!!.getStringExtra("params_meeting_info_id"))
        Thread.sleep(600)
        // Jumps straight to the running meeting's page with no animation, wherever it sits in the
        // banner data.
        banner.setCurrentItem(banner.data.indexOfFirst { it.meetingItem!!.meetingId == running.id }, false)
        until("the running meeting's page") { find(pages) { it is TextView && it.text == running.subject } != null }
        page(running.subject).performClick()
        var started: Intent? = null
        // The first non-null intent is cached, so polls made after it arrives consume no further
        // intents.
        until("the meeting screen") { (started ?: nextStarted().also { started = it }) != null }
        assertEquals(TwhMeetingActivity::class.java.name, started!!.component!!.className)
        // The join is checked on the server's meeting: the user's uid is in its joined set.
        assertTrue(user.uid in running.joined)
    }

    @Test
    fun searchFindsMeetingsOfTheChosenTypeAndAnEmptyQueryListsThemAll() {
        val user = signedIn()
        // Twelve current meetings (eleven of one kind, one review), then three history meetings
        // (two review, one weekly).
        reserve(user.phone, 11, "周会")
        reserve(user.phone, 1, "评审会")
        (reserve(user.phone, 2, "旧评审会") + reserve(user.phone, 1, "旧周会")).forEach { it.state = 5 }

        val home = home()
        home.binding.ivHomeSearch.performClick()
        var intent = nextStarted()
        // Skips any other screens Home started, such as the guide, until the search screen's
        // intent comes.
        while (intent!!.component!!.className != MeetingSearchListActivity::class.java.name) intent = nextStarted()
        val search = launch(intent, MeetingSearchListActivity::class.java)
        val current = search.fragment<MeetingReserveListFragment>()
        // The first page shows ten of the twelve current meetings; loading more brings the last
        // two.
        until("the first page of current meetings") { subjects(current).size == 10 }
        current.binding.refreshLayout.autoLoadMore()
        until("the second page") { subjects(current).size == 12 }

        search.binding.etMeetingInfo.setText("评审")
        search.binding.tvActionSearch.performClick()
        // Of the current meetings only "评审会0" contains the query; the matching "旧评审会" meetings are
        // in history.
        until("the matching meeting") { subjects(current) == listOf("评审会0") }

        // the type popup switches to the history list, where the same query finds the history meetings
        search.binding.tvMeetingType.performClick()
        // The popup is open once its history entry is shown.
        until("the type popup") { find(search.window.decorView) { it is TextView && it.text == "历史会议" && it.isShown } != null }
        clickText(search.window.decorView, "历史会议")
        until("the history list") { search.showFragment is MeetingHistoryListFragment }
        assertEquals("历史会议", search.binding.tvMeetingType.text.toString())
        search.binding.tvActionSearch.performClick()
        val history = search.fragment<MeetingHistoryListFragment>()
        // The same query now matches both "旧评审会" meetings; "旧周会" does not contain it.
        until("the matching history") { subjects(history).toSet() == setOf("旧评审会0", "旧评审会1") }

        search.binding.etMeetingInfo.setText("")
        // Clearing the query is enough, without tapping search, to list all three history meetings
        // again.
        until("all history") { subjects(history).size == 3 }
    }

    @Test
    fun theGuideShowsItsFourPagesOnceAndNeverAgain() {
        signedIn()
        home()
        // generateSequence ends at the first null; first() throws if the guide was never started,
        // which fails the test.
        val guideIntent = generateSequence { nextStarted() }.first { it.component?.className == GuideActivity::class.java.name }
        val guide = launch(guideIntent, GuideActivity::class.java)
        val pages = guide.findViewById<BannerViewPager<Int>>(R.id.view_pager)
        assertEquals(4, pages.data.size)
        // back is swallowed; the action button pages on, then closes on the last page
        guide.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(guide.isFinishing)
        // Three taps move the guide from page 0 to page 3, the last.
        repeat(3) { guide.binding.ivGuideAction.performClick() }
        until("the last page") { pages.currentItem == 3 }
        guide.binding.ivGuideAction.performClick()
        assertTrue(guide.isFinishing)
        // decodeBool defaults to true when the key is missing, so false proves the guide stored
        // that it was shown.
        assertFalse(MMKV.defaultMMKV().decodeBool("key_need_show_guide", true))

        home()
        // firstOrNull drains the started intents and yields null when no guide was among them.
        assertNull(generateSequence { nextStarted() }.firstOrNull { it.component?.className == GuideActivity::class.java.name })
    }

    @Test
    fun aUserOfTheDefaultCompanyGetsThePermissionTipInsteadOfStartingOrReservingAMeeting() {
        // With company = false the user belongs to the default company, whose profile shows the
        // "个人版" label.
        signedIn(company = false)
        val home = home()
        until("the profile") { home.binding.viewHomeActionBar.tvCompanyName.text == "个人版" }
        // Drains the intents already started, so the final assertNull sees only what the two
        // buttons start.
        while (nextStarted() != null) Unit
        val tip = app.getString(R.string.meeting_company_permission_tips_text)

        home.binding.viewStartMeeting.performClick()
        until("the tip") { texts(home).contains(tip) }
        // Closes the tip through its acknowledge button, so the same tip must reappear for the
        // reserve button.
        clickText(home.window.decorView, app.getString(R.string.common_knew_text))
        until("the tip closed") { !texts(home).contains(tip) }
        home.binding.viewReserveMeeting.performClick()
        until("the tip again") { texts(home).contains(tip) }
        // Neither button started any screen.
        assertNull(nextStarted())
    }

    @Test
    fun backTwiceWithinTwoSecondsLeavesHomeAndLogin() {
        signedIn()
        val home = home()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        Thread.sleep(2100) // no back press of an earlier test counts
        home.dispatchKeyEvent(back)
        // The first press only shows the exit toast; the screen stays open.
        assertEquals(app.getString(R.string.double_click_to_exit), toastText())
        assertFalse(home.isFinishing)
        // A second press within two seconds finishes Home.
        home.dispatchKeyEvent(back)
        assertTrue(home.isFinishing)

        // Waits past the two-second window again, so Login's first press is not taken as the
        // second of Home's pair.
        Thread.sleep(2100)
        val login = launch(Intent(app, LoginActivity::class.java), LoginActivity::class.java)
        login.dispatchKeyEvent(back)
        assertFalse(login.isFinishing)
        login.dispatchKeyEvent(back)
        assertTrue(login.isFinishing)
    }
}
