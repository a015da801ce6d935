/*
 * Robolectric tests drive the settings, network test, cache cleaning, feedback, about, message
 * centre and upgrade screens through AppTestKit against the test server's backend. Each test signs
 * in or sets up the device as needed and launches screens. It waits with runUntil for asynchronous
 * UI or backend changes, then checks shown texts, started intents and backend records. Activity
 * starts are read from a queue through started or nextStarted, launched screens are closed after
 * each test, and the upgrade test removes the release it published.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.com.brivirio.rtclib.helper.UserMeetingConfigCache
import cn.com.brivirio.twhmeeting.AppTestKit
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.controllerOf
import cn.com.brivirio.twhmeeting.AppTestKit.toasts
import cn.com.brivirio.twhmeeting.AppTestKit.launch
import cn.com.brivirio.twhmeeting.AppTestKit.nextStarted
import cn.com.brivirio.twhmeeting.AppTestKit.runUntil
import cn.com.brivirio.twhmeeting.AppTestKit.texts
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.enums.NetworkQualityType
import cn.com.brivirio.twhmeeting.data.bean.LicenseInfo
import cn.com.brivirio.twhmeeting.upgrade.view.UpgradeDialogFragment
import cn.com.brivirio.twhmeeting.view.fragment.AboutUsFragment
import cn.com.brivirio.twhmeeting.view.fragment.CleanCacheResultFragment
import cn.com.brivirio.twhmeeting.view.fragment.CleanCacheWorkingFragment
import cn.com.brivirio.twhmeeting.view.fragment.FeedbackFragment
import cn.com.brivirio.twhmeeting.view.fragment.GeneralSettingFragment
import cn.com.brivirio.twhmeeting.view.fragment.MessageCenterListFragment
import cn.com.brivirio.twhmeeting.view.fragment.NetworkTestResultFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings, network test, clean cache, feedback, about, message centre and upgrade. */
@RunWith(RobolectricTestRunner::class)
class ToolsJobsTest {
    /**
     * Records what the app sent to the server, such as feedbacks, messages and releases, and
     * creates test data.
     */
    private val backend = AppTestKit.server.backend

    @After
    fun closeScreens() = AppTestKit.closeLaunched()

    /**
     * Waits until an activity start is queued, takes it and fails if it is not for type; the
     * simple name only labels the wait.
     */
    private fun <T> started(type: Class<T>): Intent {
        runUntil(type.simpleName) { AppTestKit.nextStartedPeek() != null }
        return nextStarted()!!.also { assertEquals(type.name, it.component!!.className) }
    }

    private fun <T : Activity> screen(type: Class<T>): T = launch(Intent(app, type), type)

    /**
     * Throws NoSuchElementException when no fragment of type F is attached.
     */
    private inline fun <reified F> FragmentActivity.fragment(): F = supportFragmentManager.fragments.filterIsInstance<F>().first()

    private fun popupButton(activity: Activity, id: Int = R.id.btn_confirm_dialog): View {
        // Searches the window's view tree, where the popup is drawn, and waits until the button is
        // shown.
        runUntil("the popup") { activity.window.decorView.findViewById<View>(id)?.isShown == true }
        return activity.window.decorView.findViewById(id)
    }

    /** The shown row of [list] showing [text]. */
    private fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> text in texts(row) }

    /** The user picks [count] pictures in the picker the app opened, and confirms. */
    private fun pickPictures(count: Int) {
        // The picker that the app started is taken from the queue and launched by hand.
        val picker = launch(started(PictureSelectorSupporterActivity::class.java), PictureSelectorSupporterActivity::class.java)
        // Each picture is a blank 320x240 PNG in the cache folder; nanoTime keeps the file names
        // apart.
        val pictures = List(count) { File(app.cacheDir, "picked${System.nanoTime()}.png").apply { ImageIO.write(BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "png", this) } }
        // The picks are added straight to the picker's shared selection before the confirm tap.
        pictures.forEach { SelectorProviders.getInstance().selectorConfig.selectedResult.add(LocalMedia.generateLocalMedia(app, it.path)) }
        picker.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()
    }

    @Test
    fun generalSettingsAreKeptForStartAndJoinAndOpenTheTools() {
        AppTestKit.signedIn()
        val settings = screen(GeneralSettingActivity::class.java).fragment<GeneralSettingFragment>().binding
        settings.turnOnVideo.isChecked = true
        settings.switchShowSystemTime.isChecked = true
        settings.switchChatMessageBarrage.isChecked = false
        val saved = UserMeetingConfigCache.getConfigCache()
        assertEquals(true, saved.turnOnVideo)
        assertTrue(saved.showSystemTime)
        assertFalse(saved.showMeetingChatBarrage)
        assertTrue(screen(StartMeetingActivity::class.java).binding.switchMeetingCamera.isChecked)
        assertTrue(screen(JoinMeetingActivity::class.java).binding.switchMeetingCamera.isChecked)

        // The network check and cache cleaning rows each start their tool screen.
        settings.barCheckNetwork.performClick()
        started(NetworkTestActivity::class.java)
        settings.barClearCache.performClick()
        started(CleanCacheActivity::class.java)
    }

    @Test
    fun theNetworkTestProbesTheLastMileAndHandsTheQualityBackToJoin() {
        AppTestKit.signedIn()
        val join = screen(JoinMeetingActivity::class.java)
        join.binding.barMeetingNetworkStatusTest.performClick()
        // Join starts the test for a result, and that exact intent is launched so the result can
        // be passed back below.
        val request = shadowOf(join).nextStartedActivityForResult
        val test = launch(request.intent, NetworkTestActivity::class.java)
        runUntil("the ready page") { test.findViewById<View>(R.id.tv_start_test)?.isShown == true }
        test.findViewById<View>(R.id.tv_start_test).performClick()
        runUntil("the result page") { test.binding.viewPager.currentItem == 2 && test.findViewById<View>(R.id.tv_sub_title_name)?.isShown == true }
        val result = test.fragment<NetworkTestResultFragment>()
        // the quality the probe of this machine's round trips gave
        val quality = result.networkQualityType
        // The quality comes from this machine's real round trips, so the test checks only that it
        // is known and matches the text.
        assertTrue(quality != NetworkQualityType.NETWORK_QUALITY_UNKNOWN)
        assertEquals("完成网络检测，当前网络状况 ${quality.title}", result.binding.tvSubTitleName.text.toString())
        assertTrue(result.binding.barNetworkDelay.rightText.toString().endsWith("ms"))

        test.binding.toolBar.onTitleBarListener!!.onLeftClick()
        assertTrue(test.isFinishing)
        // Robolectric does not deliver activity results by itself, so the finished test screen's
        // code and data are passed to join by hand.
        shadowOf(join).receiveResult(request.intent, shadowOf(test).resultCode, shadowOf(test).resultIntent)
        assertEquals(quality.title, join.binding.barMeetingNetworkStatusTest.rightText.toString())
    }

    @Test
    fun cleaningTheCacheEmptiesTheCacheFoldersAndShowsWhatWasFreed() {
        // A 3 MiB file in the cache images folder, so the freed size is expected to start with 3.
        val cached = File(app.cacheDir, "images/old.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3 * 1024 * 1024)) }
        val clean = screen(CleanCacheActivity::class.java)
        // the window manager tells the window it is shown (Robolectric's never does), as Lottie waits for it to play
        val window = clean.window.decorView.parent
        // Called through reflection on the window's view root.
        window.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(window, true)
        clean.findViewById<View>(R.id.tv_start_clean).performClick()
        runUntil("the working page") { clean.supportFragmentManager.fragments.any { it is CleanCacheWorkingFragment && it.isResumed } }
        // The file is already gone once the working page is up.
        assertFalse(cached.exists())
        clean.findViewById<View>(R.id.tv_start_clean).performClick()
        runUntil("the animation") { clean.findViewById<TextView>(R.id.tv_title_name).text == "清理中..." }
        runUntil("the result page") { clean.supportFragmentManager.fragments.any { it is CleanCacheResultFragment && it.isResumed } }
        // The assertion message lists all shown texts to help when it fails.
        assertTrue(texts(clean).toString(), texts(clean).any { it.startsWith("已释放 3.") && it.endsWith("MB") })
    }

    @Test
    fun feedbackWithTwoPicturesAndTheLogsIsSentAndAnEmptyOneIsNot() {
        val user = AppTestKit.signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val feedback = screen(FeedbackActivity::class.java)
        val form = feedback.fragment<FeedbackFragment>()
        runUntil("the form") { form.binding.tvSubmitFeedback.isShown }
        // Submit stays disabled for an empty or whitespace-only description and is enabled once
        // there is text.
        assertFalse(form.binding.tvSubmitFeedback.isEnabled)
        form.binding.etFeedbackInput.setText("   ")
        assertFalse(form.binding.tvSubmitFeedback.isEnabled)

        form.binding.etFeedbackInput.setText("共享屏幕时画面卡顿")
        assertTrue(form.binding.tvSubmitFeedback.isEnabled)
        AppTestKit.pickerReady()
        form.binding.rvUploadPicture.getChildAt(0).performClick()
        pickPictures(2)
        // The two picked pictures plus one other entry in the upload list.
        runUntil("the pictures") { form.uploadPictureListAdapter.data.size == 3 }
        form.binding.switchUploadLog.isChecked = true
        form.binding.tvSubmitFeedback.performClick()
        runUntil("the submitted page") { feedback.binding.viewPager.currentItem == 1 }
        // The last feedback from this user holds the text, the two images and a log, since the log
        // switch was on.
        val sent = backend.feedbacks.last { it.uid == user.uid }
        assertEquals("共享屏幕时画面卡顿", sent.desc)
        assertEquals(2, sent.images.size)
        assertNotNull(sent.log)
    }

    @Test
    fun aboutShowsTheVersionChecksForUpdatesAndOpensTheLicences() {
        AppTestKit.signedIn()
        val about = screen(AboutUsActivity::class.java)
        val content = about.fragment<AboutUsFragment>().binding
        // The version text is read from the app; the update label comes from the server, which has
        // no newer release here.
        assertEquals("v1.4.5版本", content.layoutAboutUsItemContent.tvAppVersion.text.toString())
        runUntil("the update label") { content.layoutAboutUsItemContent.itemCheckUpdate.rightText?.toString() == "当前已是最新版本" }
        content.layoutAboutUsItemContent.itemCheckUpdate.performClick()
        runUntil("the answer") { toasts().lastOrNull() == "已是最新版本" }

        runUntil("the licences") { content.layoutAgreementContent.tvAgreementPrivacy.text.toString() == "隐私政策" }
        content.layoutAboutUsItemContent.itemHelpCenter.performClick()
        val help = started(AgreementPolicyActivity::class.java).getParcelableExtra("params_license_info", LicenseInfo::class.java)!!
        // The help centre opens the test server's FAQ page.
        assertEquals("${AppTestKit.server.baseUrl}/licenses/faqs.html", help.url)
        content.layoutAgreementContent.tvSoftwareLicense.performClick()
        assertEquals("软件许可", started(AgreementPolicyActivity::class.java).getParcelableExtra("params_license_info", LicenseInfo::class.java)!!.title)
        content.layoutAboutUsItemContent.itemFeedback.performClick()
        started(FeedbackActivity::class.java)
    }

    @Test
    fun theMessageCentreCountsPagesMarksReadOpensAndClears() {
        // A fresh device id and phone keep this user's push binding and messages apart from those
        // of other tests.
        val user = AppTestKit.signedIn(deviceId = "d" + AppTestKit.newPhone())
        // Turns off the home guide so the home screen is ready at once.
        MMKV.defaultMMKV().encode("key_need_show_guide", false)
        AppTestKit.withPush()
        screen(HomeActivity::class.java)
        runUntil("the uid bound on the push server") { AppTestKit.pushDevice()?.uid == user.uid }
        // Drops the activity starts queued so far, so later started calls see only new ones.
        while (nextStarted() != null) Unit
        val owner = AppTestKit.newPhone()
        backend.addToCompany(backend.createCompany("会议公司$owner"), owner)
        // Reserving a meeting that starts in one hour and lasts one hour, with the user invited,
        // creates the one meeting message.
        val meeting = backend.reserveMeeting(owner, "评审会", System.currentTimeMillis() + 3_600_000, System.currentTimeMillis() + 7_200_000, listOf(user.phone))
        // Eleven system messages are one more than the first page holds, so a second page is
        // needed.
        repeat(11) { backend.sendSystemMessage(user.uid, "系统通知$it", "内容$it", "${AppTestKit.server.baseUrl}/licenses/faqs.html?$it") }
        val centre = screen(MessageCenterActivity::class.java)
        runUntil("the counts") { centre.binding.tvMeetingMessage.text == "会议消息（1）" && centre.binding.tvSystemMessage.text == "系统消息（11）" }
        val lists = { centre.supportFragmentManager.fragments.filterIsInstance<MessageCenterListFragment>() }
        val meetings = lists().first().binding.rvMessageItem
        runUntil("the meeting message") { row(meetings, "会议邀请") != null }
        row(meetings, "会议邀请")!!.performClick()
        assertEquals(meeting.id, started(MeetingInfoActivity::class.java).getStringExtra("params_meeting_info_id"))
        // In the backend, meeting messages have type 0 and system ones type 1; opening a message
        // marks it read.
        runUntil("the read mark") { backend.messages.single { it.uid == user.uid && it.type == 0 }.isRead == 1 }
        runUntil("the count pushed again") { centre.binding.tvMeetingMessage.text == "会议消息（0）" }

        centre.binding.viewPager.currentItem = 1
        runUntil("the system list") { lists().size == 2 && row(lists()[1].binding.rvMessageItem, "查看详情") != null }
        val system = lists()[1]
        val shown = { system.messageGroupAdapter.messageGroupList.flatMap { it.messageRows } }
        // The first page shows 10 of the 11.
        assertEquals(10, shown().size)
        // A swipe up loads more only once the layout is at rest (a refresh from the pushed counts may still be closing)
        runUntil("the second page") { system.binding.refreshLayout.autoLoadMore(); shown().size == 11 }
        assertEquals((0..10).map { "系统通知$it" }.toSet(), shown().map { it.title }.toSet())
        // Finds which backend message the row stands for by its title, before the row is tapped.
        val tapped = backend.messages.single { it.uid == user.uid && it.title in texts(row(system.binding.rvMessageItem, "查看详情")!!) }
        row(system.binding.rvMessageItem, "查看详情")!!.performClick()
        val browser = launch(started(BrowserActivity::class.java), BrowserActivity::class.java)
        assertEquals(tapped.url, shadowOf(browser.binding.browserView).lastLoadedUrl)
        runUntil("the read mark") { tapped.isRead == 1 }

        // The right title button asks to clear, and the confirm button clears only system
        // messages, so the meeting message is left.
        centre.binding.toolBar.onTitleBarListener!!.onRightClick()
        popupButton(centre).performClick()
        runUntil("the cleared system messages") { backend.messages.none { it.uid == user.uid && it.type == 1 } }
        assertEquals(1, backend.messages.count { it.uid == user.uid })
        runUntil("the list pushed again") { shown().isEmpty() && centre.binding.tvSystemMessage.text == "系统消息（0）" }
    }

    @Test
    fun aNewerReleaseIsOfferedOnLoginDownloadedAndHandedToTheInstaller() {
        // No sign-in, so the release is offered on the login screen.
        AppTestKit.device()
        AppTestKit.agreed()
        // The release is forced, so the dialog must not offer to close.
        backend.publishRelease(2024020100, "1.5.0", "修复问题", force = true)
        try {
            var login = screen(LoginActivity::class.java)
            runUntil("the upgrade dialog") { login.supportFragmentManager.findFragmentByTag("tag_fragment_upgrade") != null }
            // a configuration change: Android re-creates the screen and the dialog with it
            login = controllerOf(login).recreate().get() as LoginActivity
            val dialog = login.supportFragmentManager.findFragmentByTag("tag_fragment_upgrade") as UpgradeDialogFragment
            runUntil("the dialog's views") { dialog.binding.tvAppVersionName.text == "1.5.0" }
            assertEquals(View.GONE, dialog.binding.tvClose.visibility)
            dialog.binding.btnConfirmDialog.performClick()
            runUntil("the download") { dialog.binding.btnConfirmDialog.text == "开始安装" }
            // After the download, the button's tag holds the file path; the test server serves
            // 4096 bytes.
            val apk = File(dialog.binding.btnConfirmDialog.tag as String)
            assertEquals(4096L, apk.length())
            dialog.binding.btnConfirmDialog.performClick()
            val install = nextStarted()!!
            assertEquals(Intent.ACTION_VIEW, install.action)
            // The install intent points at the app's FileProvider with the APK MIME type.
            assertEquals("cn.com.brivirio.twhmeeting.fileprovider", install.data!!.authority)
            assertEquals("application/vnd.android.package-archive", install.type)

            val about = screen(AboutUsActivity::class.java).fragment<AboutUsFragment>().binding
            // The about screen now shows that a newer release exists.
            runUntil("the about label") { about.layoutAboutUsItemContent.itemCheckUpdate.rightText?.toString() == "新版本已发布，请更新" }
        } finally {
            // The release is removed even when a check fails, so later tests see no update.
            backend.releases.clear()
        }
    }
}
