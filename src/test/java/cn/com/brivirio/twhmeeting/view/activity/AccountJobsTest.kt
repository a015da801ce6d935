/*
 * Drives the account screens (Mine, the user centre, WeChat binding, logout, account deletion,
 * company switch) for a newly signed-in user. Screens are built with AppTestKit.launch, and
 * closeScreens destroys them after each test so none of them reacts to a later test's events. Each
 * step clicks a view, then waits with runUntil (so the looper clock moves) for a started intent, a
 * popup, a toast or a backend change. It then checks both the server's record and what the app
 * saved in MMKV.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.com.brivirio.toolkit.ActivityCollector
import cn.com.brivirio.twhmeeting.AppTestKit
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.toasts
import cn.com.brivirio.twhmeeting.AppTestKit.launch
import cn.com.brivirio.twhmeeting.AppTestKit.idle
import cn.com.brivirio.twhmeeting.AppTestKit.runUntil
import cn.com.brivirio.twhmeeting.AppTestKit.nextStarted
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity
import cn.com.brivirio.twhmeeting.view.fragment.MineCompanyFragment
import cn.com.brivirio.twhmeeting.view.fragment.UserCenterFragment
import cn.com.brivirio.twhmeeting.view.fragment.dialog.ModifyNameDialogFragment
import cn.com.brivirio.twhmeeting.wxapi.WXEntryActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Mine, the user centre and the company switch against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val backend = AppTestKit.server.backend
    /**
     * A getter, so each read uses the default MMKV of the current test's app.
     */
    private val mmkv get() = MMKV.defaultMMKV()

    @After
    fun closeScreens() = AppTestKit.closeLaunched()

    /**
     * Waits for an intent, consumes it and checks its target. The type is used only for its name.
     */
    private fun <T> started(type: Class<T>): Intent {
        runUntil(type.simpleName) { AppTestKit.nextStartedPeek() != null }
        return nextStarted()!!.also { assertEquals(type.name, it.component!!.className) }
    }

    /** The confirm (or cancel) button of the popup shown over [activity]. */
    private fun popupButton(activity: FragmentActivity, id: Int = R.id.btn_confirm_dialog): View {
        // Waits until the view with the given id is shown in the activity's window, then returns
        // it.
        runUntil("the popup") { activity.window.decorView.findViewById<View>(id)?.isShown == true }
        return activity.window.decorView.findViewById(id)
    }

    private fun userCenter(): Pair<UserCenterActivity, UserCenterFragment> {
        val activity = launch(Intent(app, UserCenterActivity::class.java), UserCenterActivity::class.java)
        return activity to activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as UserCenterFragment
    }

    /** WeChat answers the auth request [state] through the app's WXEntryActivity, as after a login request. */
    private fun weChatAnswers(state: String, code: String) {
        // The auth response is written into the extras by the SDK's own toBundle, together with
        // the token key entry.
        val resp = SendAuth.Resp().apply { this.code = code; this.state = state }
        val extras = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        // send starts WXEntryActivity from the app, and the test then builds it from that intent.
        // Having handled the answer, it must finish itself.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; targetClassName = WXEntryActivity::class.java.name
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"; bundle = extras
        })
        assertTrue(launch(started(WXEntryActivity::class.java), WXEntryActivity::class.java).isFinishing)
    }

    @Test
    fun mineShowsTheUserAndOpensThePreviewAndItsFourEntries() {
        val phone = AppTestKit.newPhone()
        // The membership is made before signing in, which is why signedIn is told not to create a
        // company. The returned record gets an avatar on the server's files.
        backend.addToCompany(backend.createCompany("测试公司$phone"), phone).avatar = "${AppTestKit.server.baseUrl}/files/avatar.png"
        val user = AppTestKit.signedIn(phone, company = false)
        val mine = launch(Intent(app, MineActivity::class.java), MineActivity::class.java)
        assertEquals(user.nickname, mine.binding.tvUserName.text.toString())
        assertEquals("测试公司${user.phone}", mine.binding.tvMineCompany.text.toString())
        assertEquals("v1.4.5", mine.binding.barAboutUs.rightText.toString())

        AppTestKit.pickerReady()
        mine.binding.ivUserAvatar.performClick()
        started(PictureSelectorTransparentActivity::class.java)
        // Each click is checked before the next one, and started consumes each intent, so every
        // screen is matched to its own bar.
        mapOf(mine.binding.barAccountInfo to UserCenterActivity::class.java, mine.binding.barGeneralSetting to GeneralSettingActivity::class.java,
            mine.binding.barMineCompany to MineCompanyActivity::class.java, mine.binding.barAboutUs to AboutUsActivity::class.java)
            .forEach { (bar, screen) -> bar.performClick(); started(screen) }
    }

    @Test
    fun aNewNicknameIsSavedAndShownAndAnEmptyOneIsNotSent() {
        val user = AppTestKit.signedIn()
        val center = userCenter().second
        assertEquals(user.nickname, center.binding.tvUserName.text.toString())
        center.binding.itemUserName.performClick()
        idle()
        val dialog = center.childFragmentManager.findFragmentByTag("tag_fragment_modify_name") as ModifyNameDialogFragment
        // A blank name only raises the toast. The server keeps the default name, for example
        // "用户0000" for a phone ending in 0000.
        dialog.binding.etUserName.setText("  ")
        dialog.binding.btnConfirmDialog.performClick()
        assertEquals("请输入昵称", toasts().last())
        // idle lets any request run before the unchanged name is checked.
        idle()
        assertEquals("用户" + user.phone.takeLast(4), backend.user(user.phone)!!.nickname)

        dialog.binding.etUserName.setText("新昵称")
        dialog.binding.btnConfirmDialog.performClick()
        runUntil("the new name") { center.binding.tvUserName.text.toString() == "新昵称" }
        assertEquals("新昵称", backend.user(user.phone)!!.nickname)
    }

    @Test
    fun aPickedPictureIsCroppedAndUploadedAsTheAvatar() {
        val user = AppTestKit.signedIn()
        // The permissions are granted up front, so the picker opens without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val center = userCenter().second
        AppTestKit.pickerReady()
        center.binding.itemIvUserAvatar.performClick()
        val picker = launch(started(PictureSelectorSupporterActivity::class.java), PictureSelectorSupporterActivity::class.java)
        idle()

        // the user ticks a picture in the picker's grid and confirms
        val picture = File(app.cacheDir, "photo${user.uid}.png").apply { ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", this) }
        // Adding to selectedResult stands for ticking the picture in the grid.
        SelectorProviders.getInstance().selectorConfig.selectedResult.add(LocalMedia.generateLocalMedia(app, picture.path))
        picker.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()
        runUntil("the avatar") { backend.user(user.phone)!!.avatar != null }
        // The saved profile is updated after the upload, so the test waits until its avatar
        // matches the server's.
        runUntil("the profile") { mmkv.decodeParcelable("key_user_info", UserProfile::class.java)!!.profile!!.avatar == backend.user(user.phone)!!.avatar }
    }

    @Test
    fun weChatIsBoundAndUnboundThroughWeChatsAnswer() {
        val user = AppTestKit.signedIn()
        val (activity, center) = userCenter()
        center.binding.itemWxBindStatus.performClick()
        popupButton(activity).performClick()
        // With no WeChat installed under Robolectric, the app only shows a toast, and the test
        // then plays WeChat's answer.
        runUntil("the WeChat message") { toasts().lastOrNull() == "您还没有安装微信" }

        // The state tells the app which request is being answered, and the uid makes each code
        // unique.
        weChatAnswers("/wxBind", "wx-code-${user.uid}")
        runUntil("the bind") { backend.user(user.phone)!!.bindWechat }
        runUntil("the bound status") { center.binding.itemWxBindStatus.rightText.toString() == "微信用户" }
        assertEquals("微信绑定成功", toasts().last())

        center.binding.itemWxBindStatus.performClick()
        // For a bound account, the unbind action sits on the cancel-id button of the popup.
        popupButton(activity, R.id.btn_cancel_dialog).performClick()
        weChatAnswers("/wxUnbind", "wx-code2-${user.uid}")
        runUntil("the unbind") { !backend.user(user.phone)!!.bindWechat }
    }

    @Test
    fun loggingOutRevokesTheSessionClearsItAndOpensLogin() {
        val user = AppTestKit.signedIn()
        // The token is read before logout clears the saved profile.
        val token = mmkv.decodeParcelable("key_user_info", UserProfile::class.java)!!.token
        val (activity, center) = userCenter()
        center.binding.btnLogout.performClick()
        popupButton(activity).performClick()
        started(LoginActivity::class.java)
        assertFalse(backend.sessions.getValue(token).valid)
        assertNull(mmkv.decodeParcelable("key_user_info", UserProfile::class.java))
        assertNull(mmkv.decodeString("key_current_client_id"))
        runUntil("the room-kit logout") { !NERoomKit.getInstance().authService.isLoggedIn() }
        assertTrue(activity.isFinishing)
        // Logging out leaves the account itself on the server.
        assertNotNull(backend.user(user.phone))
    }

    @Test
    fun deletingTheAccountRemovesItAndOpensLogin() {
        val user = AppTestKit.signedIn()
        val (activity, center) = userCenter()
        center.binding.itemDeleteAccount.performClick()
        popupButton(activity).performClick()
        started(LoginActivity::class.java)
        assertNull(backend.user(user.phone))
        assertNull(mmkv.decodeParcelable("key_user_info", UserProfile::class.java))
    }

    @Test
    fun anotherCompanyIsSwitchedToUnlessAMeetingIsOpen() {
        // A device id unique to this test lets pushDevice find this device and no earlier one.
        val user = AppTestKit.signedIn(deviceId = "d" + AppTestKit.newPhone())
        val other = backend.createCompany("其他公司${user.phone}")
        backend.addToCompany(other, user.phone, switchTo = false)
        mmkv.encode("key_need_show_guide", false)
        // A fresh bus and push client, so the switch's push rebinding can be observed.
        AppTestKit.withPush()
        val home = launch(Intent(app, HomeActivity::class.java), HomeActivity::class.java)
        val mine = launch(Intent(app, MineActivity::class.java), MineActivity::class.java)
        // Binding must have finished first, because the switch is later checked by the device
        // being rebound to the new company.
        runUntil("the uid bound on the push server") { AppTestKit.pushDevice()?.uid == user.uid }
        // the screens earlier tests left are no screens of this app
        ActivityCollector.activities.retainAll { it.application === app }
        val activity = launch(Intent(app, MineCompanyActivity::class.java), MineCompanyActivity::class.java)
        val list = (activity.binding.fragmentContainerView.getFragment<MineCompanyFragment>()).binding
        runUntil("the companies") { list.rvOtherCompany.adapter!!.itemCount == 2 && list.rvCurrentCompany.findViewHolderForAdapterPosition(0) != null }
        assertEquals("测试公司${user.phone}", AppTestKit.texts(list.rvCurrentCompany).first())
        // A lambda, so the row is looked up again after the list refreshes.
        val row = { (0 until list.rvOtherCompany.childCount).map { list.rvOtherCompany.getChildAt(it) }.single { "其他公司${user.phone}" in AppTestKit.texts(it) } }

        // refused while a meeting screen is open (App's lifecycle callbacks keep it in ActivityCollector)
        val meeting = Robolectric.buildActivity(TwhMeetingActivity::class.java).get()
        ActivityCollector.activities.add(meeting)
        row().performClick()
        runUntil("the refusal") { AppTestKit.texts(activity).contains("您有会议正在进行中，无法切换企业！") }
        popupButton(activity).performClick()
        ActivityCollector.activities.remove(meeting)
        idle()
        // After the refusal, the server still has the original company.
        assertEquals(user.clientId, backend.user(user.phone)!!.clientId)

        row().performClick()
        popupButton(activity).performClick()
        runUntil("the switch") { toasts().lastOrNull() == "已成功切换企业" }
        assertEquals(other, backend.user(user.phone)!!.clientId)
        assertEquals(other, mmkv.decodeString("key_current_client_id"))
        val saved = mmkv.decodeParcelable("key_user_info", UserProfile::class.java)!!
        assertEquals(other, saved.profile!!.client!!.clientId)
        // The token saved after the switch must still be a valid session on the server.
        assertTrue(backend.sessions.getValue(saved.token).valid)
        runUntil("the room kit again") { NERoomKit.getInstance().authService.isLoggedIn() }
        runUntil("the push device rebound") { AppTestKit.pushDevice()!!.let { it.uid == user.uid && it.company == other } }
        runUntil("the lists again") { AppTestKit.texts(list.rvCurrentCompany).firstOrNull() == "其他公司${user.phone}" }
        // Both screens launched before the switch must show the new company's name.
        runUntil("Home's and Mine's headers") {
            home.binding.viewHomeActionBar.tvCompanyName.text == "其他公司${user.phone}" && mine.binding.tvMineCompany.text == "其他公司${user.phone}"
        }
    }
}
