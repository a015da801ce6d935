/*
 * Exercises chat, whiteboard, screen sharing, virtual background and beauty on a live meeting
 * screen built by MeetingScreenKit, with the other members played by the stub server's rooms. Each
 * test signs in, starts or joins a meeting, opens the screen and acts through its real views.
 * Private helpers open entries from the action bar's more popup, find buttons inside popups by the
 * text they show, and answer the system's screen-capture request. Assertions check both sides:
 * what the stub room and its virtual members received, and what the screen, WhiteboardManager and
 * the RTC engine hold.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.UserMeetingConfigCache
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.idle
import cn.com.brivirio.twhmeeting.AppTestKit.idleUntil
import cn.com.brivirio.twhmeeting.AppTestKit.nextStarted
import cn.com.brivirio.twhmeeting.AppTestKit.pickerReady
import cn.com.brivirio.twhmeeting.AppTestKit.runUntil
import cn.com.brivirio.twhmeeting.AppTestKit.server
import cn.com.brivirio.twhmeeting.AppTestKit.signedIn
import cn.com.brivirio.twhmeeting.AppTestKit.texts
import cn.com.brivirio.twhmeeting.AppTestKit.toasts
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.enums.VirtualDefaultAssets
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.close
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.optionView
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.views
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.joined
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.open
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.reserved
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.roomApi
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.started
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOption
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOptionType
import cn.com.brivirio.twhmeeting.view.activity.HomeActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.yunxin.kit.roomkit.impl.whiteboard.WhiteboardManager
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.warkiz.widget.IndicatorSeekBar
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import stubs.server.Backend
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Base64

/** Chat, whiteboard, screen share, virtual background and beauty on the meeting screen. */
@RunWith(RobolectricTestRunner::class)
class MeetingShareJobsTest {
    /**
     * These bytes are written to cache files that the tests pass to the picture picker's result
     * callback as the chosen picture.
     */
    private companion object {
        /** A 1×1 PNG. */
        val PNG: ByteArray = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
    }

    /**
     * Runs after every test, failed or not, so no meeting screen outlives its test.
     */
    @After
    fun closeScreen() = close()

    /** The option named [name] of the action bar's "more" popup, tapped (else the popup closed again). */
    private fun moreOption(activity: TwhMeetingActivity, name: String, tap: Boolean = true) {
        // The popup's views exist only after the click and some looper time, so the option is
        // searched again on every check. A match must be an item_view that is shown and whose
        // texts contain name. With tap false, the test only proves the entry is offered, then
        // dismisses the popup.
        optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_MORE).performClick()
        val option = { views(activity.meetingActionBarPopupView!!).firstOrNull { it.id == R.id.item_view && it.isShown && texts(it).contains(name) } }
        idleUntil("'$name' in the more popup") { activity.meetingActionBarPopupView?.isShown == true && option() != null }
        if (tap) option()!!.performClick() else activity.meetingActionBarPopupView!!.dismiss()
    }

    /** The button [id] of the popup that shows [text]. */
    private fun popupButton(activity: TwhMeetingActivity, text: String, id: Int): View {
        // Takes the first shown TextView in the whole window whose text equals text. Returning
        // that popup's own button keeps a same-id button in another dialog from being tapped.
        val shown = { views(activity.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } }
        idleUntil("'$text'") { shown() != null }
        var popup: View = shown()!!
        // The loop climbs parents until it reaches a BasePopupView; a text outside any popup ends
        // in a failed cast once the parent is no longer a View.
        while (popup !is BasePopupView) popup = popup.parent as View
        return popup.findViewById(id)
    }

    /**
     * Screen share from the "more" popup: the server's setting is shown and the user goes on; Android asks the user to let
     * the app capture the screen and hands the consent to the launcher the app registered.
     */
    private fun shareScreen(activity: TwhMeetingActivity) {
        moreOption(activity, "共享屏幕")
        // Confirming the notice about the shared content is what moves on to the capture request.
        popupButton(activity, "共享内容将被所有参会者看到", R.id.btn_confirm_dialog).performClick()
        var asked: ShadowActivity.IntentForResult? = null
        idleUntil("the capture consent asked") {
            // Started intents are drained one by one until one has a non-negative request code,
            // which marks a start for a result. The first match is kept across polls, so later
            // checks don't consume further intents.
            asked = asked ?: generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.requestCode >= 0 }
            asked != null
        }
        // Answering RESULT_OK with an empty Intent delivers the consent to the app's registered
        // result launcher, and the share can start.
        shadowOf(activity).receiveResult(asked!!.intent, Activity.RESULT_OK, Intent())
    }

    /**
     * Sharing counts only when the room member has a subVideo stream and the RTC peer also sends
     * subVideo, so the room and the channel must both agree.
     */
    private fun sharing(user: Backend.User) = server.rooms.member(RoomContext.mRoomId, user.meetingUid)!!.streams.containsKey("subVideo") &&
        server.rooms.peer(RoomContext.mRoomId, user.meetingUid)!!.subVideo

    /** The chat, opened from the screen's chat entry. */
    private fun chat(activity: TwhMeetingActivity): View {
        // The chat is a DialogFragment tagged meeting_chat; its view is returned only once it is
        // shown.
        activity.binding.tvInputBarrage.performClick()
        idleUntil("the chat") { (activity.supportFragmentManager.findFragmentByTag("meeting_chat") as? DialogFragment)?.view?.isShown == true }
        return activity.supportFragmentManager.findFragmentByTag("meeting_chat")!!.requireView()
    }

    /** What virtual member [uuid] received in the chatroom. */
    private fun chatReceived(uuid: String) = server.rooms.member(RoomContext.mRoomId, uuid)!!.received.filter { it["msgType"] != null && it["msgType"] != "notification" }

    @Test
    fun chatTextGoesToTheOtherMemberAndTheirsShowsInTheChatAndTheBarrage() {
        signedIn()
        val activity = open(started())
        val room = RoomContext.mRoomId
        // The virtual member's uuid embeds the room id, so members from different tests never
        // clash on the stub server.
        server.rooms.join(room, "zhang-$room", "张三")
        // Toggled before the chat opens; the last check of this test expects incoming texts in
        // rvMeetingBarrage.
        activity.binding.ivSwitchBarrage.performClick()
        val chat = chat(activity)

        chat.findViewById<EditText>(R.id.et_meeting_chat_input).setText("下午三点开会")
        chat.findViewById<View>(R.id.tv_send).performClick()
        idleUntil("the text at 张三") { chatReceived("zhang-$room").any { it["content"] == "下午三点开会" } }
        // A sent text appears in the chat, and the input field is cleared.
        idleUntil("the text in the chat") { texts(chat).contains("下午三点开会") && chat.findViewById<EditText>(R.id.et_meeting_chat_input).text.isEmpty() }

        server.rooms.sendChat(room, "zhang-$room", "收到")
        idleUntil("张三's text in the chat") { texts(chat).containsAll(listOf("张三", "收到")) }
        // In the barrage, a line joins the sender's name and the text with ": ".
        idleUntil("张三's text in the barrage") { texts(activity.binding.rvMeetingBarrage).contains("张三: 收到") }
    }

    @Test
    fun chatSendsAPictureAndAFileAndTheOtherMembersFileDownloadsWithProgressAndOpens() {
        signedIn()
        // Granted in advance, so the picture and file entries find these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val activity = open(started())
        val room = RoomContext.mRoomId
        server.rooms.join(room, "zhang-$room", "张三")
        val chat = chat(activity)

        // the user picks a picture in the gallery
        pickerReady()
        chat.findViewById<View>(R.id.iv_chat_picture).performClick()
        val picture = File(app.cacheDir, "白板照片.png").apply { writeBytes(PNG) }
        // The picker's result callback is called directly with the cache file, as if the user had
        // chosen it in the gallery.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = picture.path }))
        idleUntil("the picture at 张三") { chatReceived("zhang-$room").any { it["msgType"] == "image" } }
        idleUntil("the picture in the chat") { views(chat).any { it.id == R.id.iv_chat_message_image && it.isShown } }

        // then a document from the system's file picker
        chat.findViewById<View>(R.id.iv_chat_file).performClick()
        // Lets the click start the system's document picker; its intent is taken and answered
        // below.
        idle()
        val document = Uri.parse("content://com.android.providers.downloads.documents/document/纪要.pdf")
        // The shadow content resolver serves these bytes for the document Uri, so the app can read
        // the file it is handed.
        shadowOf(app.contentResolver).registerInputStream(document, ByteArrayInputStream("会议纪要".toByteArray()))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(document))
        idleUntil("the file at 张三") { chatReceived("zhang-$room").any { it["msgType"] == "file" } }

        // 张三 shares a file: it downloads on a tap, showing its progress, and opens on the next
        server.rooms.sendFile(room, "zhang-$room", "议程.txt", "一、预算".toByteArray())
        // row walks up from the file's name until the parent is the RecyclerView. It is a lambda
        // so that every use looks at the current views, since rows are rebound while the download
        // runs.
        val row = { views(chat).filterIsInstance<TextView>().first { it.text == "议程.txt" && it.isShown }.let { name -> generateSequence(name as View) { it.parent as? View }.first { it.parent is RecyclerView } } }
        idleUntil("张三's file") { views(chat).any { it is TextView && it.text == "议程.txt" && it.isShown } }
        // Before the download, the row shows its progress frame; the frame hides once the file has
        // been fetched.
        assertTrue(row().findViewById<View>(R.id.fl_progress).isShown)
        row().findViewById<View>(R.id.view_chat_message_file).performClick()
        idleUntil("the download") { !row().findViewById<View>(R.id.fl_progress).isShown }
        row().findViewById<View>(R.id.view_chat_message_file).performClick()
        // The second tap on the downloaded file starts an ACTION_VIEW intent; reading its Uri
        // proves the content arrived whole.
        val opened = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("一、预算", app.contentResolver.openInputStream(opened.data!!)!!.reader().readText())
    }

    @Test
    fun aMemberOfAMeetingWhoseHostDisallowedChatCantOpenItAndIsToldWhy() {
        val user = signedIn()
        // Setting the backend meeting's chat to "1" disallows chat, and the joined screen reads
        // it; the wait confirms allowChat turned false.
        val (meeting, _) = reserved(user)
        meeting.chat = "1"
        val activity = open(joined(meeting))
        idleUntil("the meeting's chat setting") { !activity.allowChat }

        activity.binding.tvInputBarrage.performClick()
        idle()
        // The toast is the only feedback, and no meeting_chat fragment is ever added.
        assertEquals("会议聊天功能已关闭", toasts().last())
        assertNull(activity.supportFragmentManager.findFragmentByTag("meeting_chat"))
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        signedIn()
        val activity = open(started())
        val room = RoomContext.mRoomId
        server.rooms.join(room, "zhang-$room", "张三")
        val chat = chat(activity)

        // This first tap is on an empty input; the final list holding only the second text proves
        // nothing went out for it.
        chat.findViewById<View>(R.id.tv_send).performClick()
        chat.findViewById<EditText>(R.id.et_meeting_chat_input).setText("好")
        chat.findViewById<View>(R.id.tv_send).performClick()
        idleUntil("the text at 张三") { chatReceived("zhang-$room").isNotEmpty() }
        // The extra idle lets any late message arrive before the exact comparison.
        idle()
        assertEquals(listOf("好"), chatReceived("zhang-$room").map { it["content"] })
    }

    @Test
    fun theHostSharesTheWhiteboardWithItsCanvasSetUpForDrawingAndEndsTheShare() {
        val user = signedIn()
        val activity = open(started())
        val room = RoomContext.mRoomId

        moreOption(activity, "共享白板")
        // Starting the whiteboard sets the room property wbSharingUuid to the sharer's meetingUid.
        idleUntil("the share in the room") { server.rooms.room(room)!!.properties["wbSharingUuid"]?.value == user.meetingUid }
        idleUntil("the whiteboard page") { activity.findViewById<View>(R.id.whiteBoard)?.isShown == true }
        val canvas = activity.findViewById<WebView>(R.id.whiteBoard)
        // The page's WebView is the very one WhiteboardManager works on, and it has loaded some
        // URL.
        assertEquals(canvas, WhiteboardManager.whiteboardView)
        assertTrue(shadowOf(canvas).lastLoadedUrl.isNotEmpty())
        // The sharer can draw on their own whiteboard without any grant.
        idleUntil("drawing on") { WhiteboardManager.isEnableDraw }

        activity.findViewById<View>(R.id.exitWhiteBoard).performClick()
        popupButton(activity, "确认结束共享?", R.id.btn_confirm_dialog).performClick()
        // Ending the share, once confirmed, clears the room property and removes the whiteboard
        // view.
        idleUntil("the share ended") { server.rooms.room(room)!!.properties["wbSharingUuid"] == null && activity.findViewById<View>(R.id.whiteBoard) == null }
    }

    @Test
    fun aMemberWatchingTheHostsWhiteboardDrawsOnceTheHostGrantsItAndStopsWhenRevoked() {
        val user = signedIn()
        val (meeting, host) = reserved(user)
        val activity = open(joined(meeting))
        val room = meeting.roomUuid
        // The host joins as a virtual member with role host, then starts the share through the
        // room API as their own client.
        server.rooms.join(room, host.meetingUid, host.nickname, "host")

        roomApi(host, "PUT", "v1/rooms/$room/properties/wbSharingUuid", """{"value":"${host.meetingUid}"}""")
        idleUntil("the host's whiteboard") { activity.findViewById<TextView>(R.id.tv_white_board_member)?.text == "${host.nickname} 正在共享白板" }
        assertEquals(activity.findViewById<View>(R.id.whiteBoard), WhiteboardManager.whiteboardView)
        // A watching member can't draw until the host grants it.
        assertFalse(WhiteboardManager.isEnableDraw)

        // the host grants the whiteboard interaction
        server.rooms.sendCustom(room, host.meetingUid, user.meetingUid, 99, """{"type":6,"operateBy":"${host.meetingUid}","category":"meeting_control"}""")
        // The grant arrives as a custom message; confirming its notice sets the member's
        // wbDrawable property to "1" on the server and turns drawing on.
        popupButton(activity, "主持人已同意你的申请\n本场会议可以进行白板互动", R.id.btn_confirm_dialog).performClick()
        assertEquals("1", server.rooms.member(room, user.meetingUid)!!.properties["wbDrawable"]?.value)
        assertTrue(WhiteboardManager.isEnableDraw)

        // Deleting the member's wbDrawable revokes drawing; the notice only has to appear, and it
        // is not tapped.
        roomApi(host, "DELETE", "v1/rooms/$room/members/${user.meetingUid}/properties/wbDrawable")
        popupButton(activity, "主持人已撤销授权", R.id.btn_confirm_dialog)
        assertFalse(WhiteboardManager.isEnableDraw)
    }

    @Test
    fun theHostSharesTheScreenForTheOthersAndTheFloatingControlTogglesTheMicAndStopsIt() {
        val user = signedIn()
        val activity = open(started())
        val room = RoomContext.mRoomId
        server.rooms.join(room, "zhang-$room", "张三")

        shareScreen(activity)
        // Waits for the room stream and the channel both, as sharing checks them.
        idleUntil("the share in the room and the channel") { sharing(user) }
        idleUntil("the floating control") { activity.findViewById<View>(R.id.tvStopShare)?.isShown == true }
        // While a share runs, the more popup offers ending it instead of starting; the entry is
        // only checked, then dismissed.
        moreOption(activity, "结束共享屏幕", tap = false)

        // The floating control's mic toggle turns the sharer's mic on in the room.
        activity.findViewById<View>(R.id.iv_toggle_audio).performClick()
        idleUntil("the mic on") { server.rooms.member(room, user.meetingUid)!!.audioOn }
        activity.findViewById<View>(R.id.tvStopShare).performClick()
        // Stopping from the floating control ends the share in room and channel and removes the
        // control, and the popup offers starting again.
        idleUntil("the share stopped") { !sharing(user) && activity.findViewById<View>(R.id.tvStopShare) == null }
        moreOption(activity, "共享屏幕", tap = false)
    }

    @Test
    fun aPhoneCallStopsARunningScreenShare() {
        val user = signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val activity = open(started())
        shareScreen(activity)
        // Also waits for the client's own record of sharing, MemberContext.isSelfShareScreen.
        idleUntil("the share") { sharing(user) && MemberContext.isSelfShareScreen() }

        // The phone-state broadcast is sent and the looper idled before the call state turns
        // ringing; the test then only waits for the share to stop.
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        idle()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_RINGING)
        idleUntil("the share stopped") { !sharing(user) }
    }

    @Test
    @Config(qualifiers = "h1000dp") // the whole list of backgrounds on the screen
    fun theVirtualBackgroundIsBlurAPresetAPictureOrNoneAndIsKeptAndTheBeautyLevelIsSetAndKept() {
        signedIn()
        // Home copies the preset backgrounds out of the app's assets
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        // One file per preset, named by its thumbnail under the external files directory; the wait
        // needs every one non-empty.
        val presets = VirtualDefaultAssets.values().map { File(app.getExternalFilesDir(null), it.thumbnail) }
        idleUntil("the presets") { presets.all { it.length() > 0 } }
        // Home is torn down before the meeting screen opens, so only one activity is live.
        home.pause().stop().destroy()
        val engine = NERtcEx.getInstance()
        val activity = open(started())
        // no action bar of the app lists beauty or the virtual background: the screen's own handling of those options
        val open = { type: MeetingActionBarOptionType -> activity.onActionBarClick(activity.binding.rvActionBar, MeetingActionBarOption(7, type), 0) }
        // Looked up on every call, since the backgrounds panel is added and removed as it opens
        // and closes.
        val list = { activity.findViewById<RecyclerView>(R.id.rvVirtual) }
        // the header is "none", then the presets (blur first) and pictures, then "add" as the footer
        val item = { position: Int -> runUntil("row $position") { list()?.findViewHolderForAdapterPosition(position) != null }; list().findViewHolderForAdapterPosition(position)!!.itemView }
        // close taps back and waits until rvVirtual has left the screen.
        val close = { activity.findViewById<View>(R.id.back).performClick(); idleUntil("the backgrounds closed") { list() == null } }

        open(MeetingActionBarOptionType.OPTION_TYPE_VIRTUAL_BACKGROUND)
        // By the list's order, position 1 is the first preset, blur; the engine's background then
        // has source type 3.
        item(1).performClick()
        assertEquals(3, engine.virtualBackground!!.backgroundSourceType)
        // Position 2 is the second preset, whose source is the copied file presets[1].
        item(2).performClick()
        assertEquals(2 to presets[1].path, engine.virtualBackground!!.let { it.backgroundSourceType to it.source })
        (item(0) as ViewGroup).getChildAt(0).performClick()
        // The header's first child chooses none, which clears the engine's background entirely.
        assertNull(engine.virtualBackground)

        // a picture from the gallery joins the list, kept when the list closes
        pickerReady()
        (item(4) as ViewGroup).getChildAt(0).performClick()
        val picture = File(app.cacheDir, "书房.png").apply { writeBytes(PNG) }
        // Position 4 held the add footer; once the picture is added, the picture takes position 4
        // and the footer moves on.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = picture.path }))
        close()
        // Reopening the list after close shows the picture was kept.
        open(MeetingActionBarOptionType.OPTION_TYPE_VIRTUAL_BACKGROUND)
        item(4).performClick()
        assertEquals(2 to picture.path, engine.virtualBackground!!.let { it.backgroundSourceType to it.source })
        close()
        // The choice is stored in UserMeetingConfigCache with exactly one picture selected, the
        // new one.
        assertEquals(picture.path, UserMeetingConfigCache.getVirtualBackgroundPics().single { it.isSelected }.path)

        open(MeetingActionBarOptionType.OPTION_TYPE_BEAUTY)
        // The bar must have a non-zero width, because the touch below is placed at 60% of it.
        runUntil("the beauty bar") { activity.findViewById<View>(R.id.seekBar)?.let { it.isShown && it.width > 0 } == true }
        val bar = activity.findViewById<IndicatorSeekBar>(R.id.seekBar)
        // A down and then an up at 0.6 of the bar's width sets its progress.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, bar.width * 0.6f, 1f, 0)) }
        assertTrue(engine.beautyFilterLevel > 0)
        // The engine's level is the bar's progress divided by 100, and the same level is saved in
        // MMKV under key_meeting_beauty_level, so it is kept.
        assertEquals(bar.progress / 100, engine.beautyFilterLevel)
        assertEquals(engine.beautyFilterLevel, MMKV.defaultMMKV().decodeFloat("key_meeting_beauty_level"))
    }
}
