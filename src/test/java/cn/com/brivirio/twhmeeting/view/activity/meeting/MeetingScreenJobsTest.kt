/*
 * Drives the meeting activity under Robolectric from entry to leaving. Each test signs a user in,
 * builds a meeting with MeetingScreenKit's started, joined or reserved helpers, and opens
 * TwhMeetingActivity. It then acts either through the screen's views or through the server object,
 * whose rooms and backend hold the other members and the meeting records. Results arrive
 * asynchronously on the main looper, so checks wait with idleUntil rather than asserting at once.
 * Room state is kept in shared objects such as RoomContext, MMKV and MeetingStatusHolder, so the
 * @After close() matters for the test that follows.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.Manifest
import android.app.Notification
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.MeetingStatusHolder
import cn.com.brivirio.rtclib.core.room.MeetingStatusListener
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingOption
import cn.com.brivirio.rtclib.data.MeetingStatus
import cn.com.brivirio.rtclib.helper.MemberObserver
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.view.MemberVideoView
import cn.com.brivirio.toolkit.ActivityCollector
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.idle
import cn.com.brivirio.twhmeeting.AppTestKit.idleUntil
import cn.com.brivirio.twhmeeting.AppTestKit.nextStarted
import cn.com.brivirio.twhmeeting.AppTestKit.server
import cn.com.brivirio.twhmeeting.AppTestKit.signedIn
import cn.com.brivirio.twhmeeting.AppTestKit.texts
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.enums.MeetingSoundType
import cn.com.brivirio.twhmeeting.receiver.NotificationReceiver
import cn.com.brivirio.twhmeeting.service.NotifyService
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.close
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.me
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.micOn
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.optionView
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.views
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.companyUser
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.joined
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.open
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.reserved
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.roomApi
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.started
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOptionType
import cn.com.brivirio.twhmeeting.view.activity.FeedbackActivity
import cn.com.brivirio.twhmeeting.view.popup.MemberVideoPreviewPopup
import com.lxj.xpopup.core.BasePopupView
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The meeting screen, entered from Start or Join, with other members played by the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MeetingScreenJobsTest {
    /** The screen of a test is closed after it, as leaving the app would, so later tests find no meeting open. */
    @After
    fun closeScreen() = close()

    /** The shown view with [text] over the screen (popups and dialogs included). */
    private fun shown(activity: TwhMeetingActivity, text: String): TextView? =
        views(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /**
     * Waits until a shown TextView with exactly this text exists, then clicks the first match. The
     * lookup runs again for the click, so it goes to whichever view matches at that moment.
     */
    private fun tap(activity: TwhMeetingActivity, text: String) {
        idleUntil("'$text'") { shown(activity, text) != null }
        shown(activity, text)!!.performClick()
    }

    /** The gallery's video tiles, by member name. */
    private fun tiles(activity: TwhMeetingActivity): Map<String, MemberVideoView> =
        views(activity.binding.rvMember).filterIsInstance<MemberVideoView>().filter { it.id == R.id.containerVideo && it.isShown }
            .associateBy { it.findViewById<TextView>(R.id.tvBottomSmallNickName).text.toString() }

    /**
     * A tile counts as showing video when its avatar is GONE. A null tile, or one without the
     * avatar view, compares unequal to GONE and gives false, so idleUntil keeps waiting until the
     * tile is laid out.
     */
    private fun videoShown(tile: MemberVideoView?) = tile?.findViewById<View>(R.id.ivMemberAvatar)?.visibility == View.GONE

    /**
     * Opens the leave dialog from the bottom bar and waits until the DialogFragment tagged
     * leave_room has a view. requireView would throw before that view exists, and it appears only
     * after the click has been processed.
     */
    private fun leaveDialog(activity: TwhMeetingActivity): View {
        activity.findViewById<View>(R.id.bottom_leave_room).performClick()
        idleUntil("the leave dialog") { (activity.supportFragmentManager.findFragmentByTag("leave_room") as? DialogFragment)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("leave_room")!!.requireView()
    }

    @Test
    fun enteringTurnsOnTheMicTheUserAskedForAndTheCameraTheMeetingConfigKeptAndSavesTheMeetingWhileItRuns() {
        // In this config a "0" flag marks a device on, as the saved "audio":"0","video":"1" for
        // mic on and camera off in the leave test shows. So the stored audio "1" is off, and the
        // mic is expected on only because started is given noAudio = false.
        val user = signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // the user turned the microphone on before starting; their config kept for the meeting has the camera on
        val params = started(MeetingOption(noVideo = null, noAudio = false))
        // Writes the per-user config into the backend's record for this room, keyed by the user's
        // uid, before the screen opens so that entering can read it.
        server.backend.meetings.values.first { it.roomUuid == params.item.roomUuid }.userConfig[user.uid] = """{"audio":"1","video":"0"}"""

        val activity = open(params)
        // Waits first on me(user)'s flags and then on the action bar's data items for audio and
        // video, so both the room state and the buttons must agree.
        idleUntil("mic and camera on in the room") { me(user).audioOn && me(user).videoOn }
        idleUntil("the buttons") {
            activity.meetingControlBar.actionBarAdapter.data.filter { it.optionType == MeetingActionBarOptionType.OPTION_TYPE_AUDIO || it.optionType == MeetingActionBarOptionType.OPTION_TYPE_VIDEO }
                .all { it.isSelected }
        }
        // The meeting is read back from MMKV's default instance under key_meeting_info and
        // compared by meetingNum. decodeParcelable gives null until something is written, so the
        // wait holds until the meeting is stored.
        idleUntil("the meeting saved for recovery") {
            MMKV.defaultMMKV().decodeParcelable(MeetingItem::class.java, "key_meeting_info")?.meetingNum == params.item.meetingNum
        }
    }

    @Test
    fun theMicAndCameraButtonsTurnTheStreamsOnAndOffAndTheSoundButtonSwitchesToTheEarpiece() {
        val user = signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val activity = open(started())

        // The mic starts on through micOn, so the later click on the audio option is the one that
        // turns it off.
        micOn(activity, user)
        optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_VIDEO).performClick()
        idleUntil("the camera on") { me(user).videoOn }
        // The audio button's selection is read on its item_view, the view that carries the
        // selected state, not on the option view itself.
        idleUntil("the button shows the mic on") { optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_AUDIO).findViewById<View>(R.id.item_view).isSelected }
        optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_AUDIO).performClick()
        idleUntil("the mic off") { !me(user).audioOn }

        // One click on the sound icon is expected to move the view model's sound type to the
        // earpiece.
        activity.binding.ivMeetingSound.performClick()
        idleUntil("the earpiece") { activity.viewModel.soundTypeLiveData.value == MeetingSoundType.SOUND_TYPE_EARPIECE }

        // the camera on, its arrow opens the virtual backgrounds
        val arrow = { optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_VIDEO).findViewById<View>(R.id.tag_select) }
        // The arrow is looked up afresh on every read through the lambda, so each check uses the
        // item view the action bar shows at that moment.
        idleUntil("the camera's arrow") { arrow().isShown }
        arrow().performClick()
        idleUntil("the virtual backgrounds") { activity.findViewById<View>(R.id.rvVirtual)?.isShown == true }
    }

    @Test
    fun aMemberTheHostMutedWithoutSelfUnmuteIsOfferedAHandUpInstead() {
        val user = signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val (meeting, host) = reserved(user)
        val activity = open(joined(meeting))
        server.rooms.join(meeting.roomUuid, host.meetingUid, host.nickname, "host")
        micOn(activity, user)
        optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_VIDEO).performClick()
        idleUntil("the camera on") { me(user).videoOn }
        // The host writes the room properties through the room API, each value built as a mode
        // prefix, the current time and the host's uid. videoOff uses the prefix that allows
        // self-on and audioOff the one that does not, so only the mic is barred.
        roomApi(host, "PUT", "v1/rooms/${meeting.roomUuid}/properties/videoOff", """{"value":"offAllowSelfOn_${System.currentTimeMillis()}_${host.meetingUid}"}""")
        roomApi(host, "PUT", "v1/rooms/${meeting.roomUuid}/properties/audioOff", """{"value":"offNotAllowSelfOn_${System.currentTimeMillis()}_${host.meetingUid}"}""")
        idleUntil("everyone muted, my mic and camera closed") {
            // Waits on me(user)'s flags and on RoomContext's local member together, because the
            // offer below depends on the client having applied offNotAllowSelfAudioOn.
            RoomContext.offNotAllowSelfAudioOn && !me(user).audioOn && !me(user).videoOn && RoomContext.localMember?.isAudioOn == false
        }

        // With self-unmute barred, clicking the mic shows an offer text instead of the mic
        // opening. Tapping the offer's button sets the handsUp member property to "1", while the
        // mic stays off, which is checked right after.
        optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_AUDIO).performClick()
        idleUntil("the offer") { shown(activity, "主持人已将全体静音，您可以举手申请发言") != null }
        tap(activity, "举手申请")
        idleUntil("the hand up") { me(user).properties["handsUp"]?.value == "1" }
        assertEquals(false, me(user).audioOn)
    }

    @Test
    fun theGalleryShowsTheMembersAndFollowsTheirJoiningTheirVideoAndTheirLeaving() {
        val user = signedIn()
        val activity = open(started())
        val room = RoomContext.mRoomId

        // The first other member to join takes the small view of the big/small page. The second
        // adds a gallery page, making memberAdapter's data two pages, and paging to index 1 shows
        // that gallery.
        server.rooms.join(room, "zhang-$room", "张三")
        idleUntil("the first member in the small view") { activity.memberAdapter.bigSmall.small?.uuid == "zhang-$room" }
        server.rooms.join(room, "li-$room", "李四")
        idleUntil("a gallery page") { activity.memberAdapter.data.size == 2 }
        activity.binding.rvMember.currentItem = 1
        idleUntil("the gallery") { tiles(activity).keys == setOf(user.nickname, "张三", "李四") }

        // Turning on one member's video stream hides only that tile's avatar. The other member,
        // who has no video, keeps the avatar, which the assert checks.
        server.rooms.setStream(room, "li-$room", "video", true)
        idleUntil("李四's video") { videoShown(tiles(activity)["李四"]) }
        assertTrue(!videoShown(tiles(activity)["张三"]))

        // the page's list is built again; only the tiles shown hear the members, not those of the list replaced
        server.rooms.join(room, "wang-$room", "王五")
        idleUntil("王五 in the gallery") { "王五" in tiles(activity).keys }
        // After the third joiner the gallery list is built again. The visible rvGallery is
        // compared against every observer MemberObserver holds for the four uids, keeping only
        // GalleryAdapter view holders. These must be exactly the holders of this list's children,
        // so no holder of a replaced list is still registered.
        val gallery = views(activity.binding.rvMember).filterIsInstance<RecyclerView>().single { it.id == R.id.rvGallery && it.isShown }
        val listening = listOf(user.meetingUid, "zhang-$room", "li-$room", "wang-$room").flatMap { MemberObserver.instance.observers[it] as List<*>? ?: emptyList() }
        assertEquals((0 until gallery.childCount).map { gallery.getChildViewHolder(gallery.getChildAt(it)) }.toSet(), listening.filterIsInstance<GalleryAdapter.MyViewHolder>().toSet())

        // With two of the three others gone, the one remaining member fits on the big/small page.
        // The gallery page is dropped, memberAdapter's data goes back to one page, and the
        // remaining member takes the small view.
        server.rooms.leave(room, "wang-$room")
        server.rooms.leave(room, "zhang-$room")
        idleUntil("no gallery for one other member") { activity.memberAdapter.data.size == 1 }
        assertEquals("li-$room", activity.memberAdapter.bigSmall.small?.uuid)
    }

    @Test
    fun aFocusedMemberTakesTheBigViewAndADoubleTapOnATileOpensItsPreview() {
        signedIn()
        val activity = open(started())
        val room = RoomContext.mRoomId
        val cohost = companyUser()
        // A cohost is joined because the focus property is written through that account; the plain
        // member is the focus target.
        server.rooms.join(room, cohost.meetingUid, cohost.nickname, "cohost")
        server.rooms.join(room, "wang-$room", "王五")

        roomApi(cohost, "PUT", "v1/rooms/$room/properties/focus", """{"value":"wang-$room"}""")
        idleUntil("王五 in the big view") { activity.memberAdapter.bigSmall.big?.uuid == "wang-$room" }

        idleUntil("a gallery page") { activity.memberAdapter.data.size == 2 }
        activity.binding.rvMember.currentItem = 1
        idleUntil("王五's tile") { tiles(activity)["王五"] != null }
        val tile = tiles(activity)["王五"]!!
        val t = SystemClock.uptimeMillis()
        // Builds a double tap from four events on one tile: down at 0 ms, up at 30, down at 120
        // and up at 150, all relative to t. The downTime argument is t for the first pair and t +
        // 120 for the second; for at = 120, at < 100 fails, so each up shares the downTime of its
        // own down.
        listOf(0L to MotionEvent.ACTION_DOWN, 30L to MotionEvent.ACTION_UP, 120L to MotionEvent.ACTION_DOWN, 150L to MotionEvent.ACTION_UP)
            .forEach { (at, action) -> tile.dispatchTouchEvent(MotionEvent.obtain(t + (if (at < 100) 0 else 120), t + at, action, 10f, 10f, 0)) }
        idleUntil("the preview") { views(activity.window.decorView).any { it is MemberVideoPreviewPopup && it.isShown } }

        // Deleting the focus property sends the big view back to the local member. The small view
        // is compared with the first of RoomContext.remoteMembers rather than a fixed uid.
        roomApi(cohost, "DELETE", "v1/rooms/$room/properties/focus")
        // the members arrive in either order, so the small view is whichever other member comes first
        idleUntil("the big view back to me, another member small") {
            activity.memberAdapter.bigSmall.let { it.big?.uuid == RoomContext.localMember?.uuid && it.small?.uuid == RoomContext.remoteMembers.first().uuid }
        }
    }

    @Test
    fun theActionBarShowsItsFirstOptionsAndMoreOpensTheOthersWithTheirCountsAndDispatchesThem() {
        signedIn()
        val activity = open(started())
        val room = RoomContext.mRoomId
        // names reads the option labels of any action-bar list in view order, so the assertions
        // check both which options appear and their order.
        val names = { list: RecyclerView -> views(list).filter { it.id == R.id.tv_option_name }.map { (it as TextView).text.toString() } }
        // The bar shows four options with the more button last; the remaining options appear only
        // in the popup.
        assertEquals(listOf("麦克风", "摄像头", "参会成员", "更多"), names(activity.binding.rvActionBar))

        server.rooms.join(room, "zhao-$room", "赵六")
        // The member badge reads "2" after one other member joins, so the count includes the local
        // user.
        idleUntil("the member count") { (optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER).findViewById<TextView>(R.id.tv_action_bar_mark)).let { it.isShown && it.text == "2" } }

        optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_MORE).performClick()
        idleUntil("the more popup") { activity.meetingActionBarPopupView?.isShown == true }
        // popupList reads the popup's first RecyclerView each time it is called, so later checks
        // see the list as it currently is.
        val popupList = { views(activity.meetingActionBarPopupView!!).filterIsInstance<RecyclerView>().first() }
        idleUntil("the other options") { names(popupList()) == listOf("共享屏幕", "宫格切换", "聊天", "共享白板", "悬浮窗") }

        server.rooms.sendChat(room, "zhao-$room", "大家好")
        // The chat entry is the third item_view (index 2) of the popup list, matching the third
        // label checked above. Its unread mark must read "1" after the single message from the
        // other member.
        val chatMark = { views(popupList()).filter { it.id == R.id.item_view }[2].findViewById<TextView>(R.id.tv_action_bar_mark) }
        idleUntil("the unread count") { chatMark().isShown && chatMark().text == "1" }
        views(popupList()).filter { it.id == R.id.item_view }[2].performClick()
        // Clicking the chat entry is expected to add a fragment tagged meeting_chat.
        idleUntil("the chat") { activity.supportFragmentManager.findFragmentByTag("meeting_chat") != null }
    }

    @Test
    fun theInfoPanelShowsTheMeetingItsHostAndRunningDurationCopiesTheNumberAndReportsTheNetwork() {
        val user = signedIn()
        // The meeting gets a password so the info panel's appearance can be detected by that text.
        val params = started(password = "246810")
        val activity = open(params)

        // three seconds into the meeting the user opens its information
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The looper has been advanced three seconds, so the running duration must read 00:03,
        // shown alongside the user's nickname and the meeting subject.
        activity.binding.tvMeetingTitle.performClick()
        idleUntil("the info panel") { shown(activity, "246810") != null }
        val shownTexts = texts(activity)
        assertTrue(shownTexts.toString(), shownTexts.containsAll(listOf(user.nickname, "周例会", "00:03")))
        val number = views(activity.window.decorView).first { it.id == R.id.tv_meeting_id && it.isShown } as TextView
        // The shown number may carry separators, so only its digits are compared with meetingNum.
        // The clipboard check then compares the full shown text, so the copy must match the
        // displayed formatting exactly.
        assertEquals(params.item.meetingNum, number.text.toString().filter { it.isDigit() })
        views(activity.window.decorView).first { it.id == R.id.iv_copy_meeting_id && it.isShown }.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(number.text.toString(), clipboard.primaryClip?.getItemAt(0)?.text.toString())

        // the engine reports its statistics every two seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val view = { id: Int -> views(activity.window.decorView).first { it.id == id } as TextView }
        // After two more seconds of looper time, the quality label and the uplink delay and loss
        // texts are expected in the arrow, digits and unit form these patterns match.
        idleUntil("the network quality") { view(R.id.tv_meeting_network_status).let { it.isShown && it.text.startsWith("通话质量") } }
        assertTrue(view(R.id.tv_meeting_upward_network_delay).text.matches(Regex("↑ \\d+ms")))
        assertTrue(view(R.id.tv_meeting_upward_video_package_loss_rate).text.matches(Regex("↑ \\d+%")))

        views(activity.window.decorView).first { it.id == R.id.tv_feedback && it.isShown }.performClick()
        // nextStarted gives the next intent the app started, which must target FeedbackActivity.
        assertEquals(FeedbackActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun leavingTheAppDuringAMeetingEntersPictureInPicture() {
        signedIn()
        // The feature flag is set on the shadow package manager before the screen opens, so the
        // activity sees picture-in-picture as supported.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val activity = open(started())

        // userLeaving on the controller kept by MeetingScreenKit runs the activity's user-leave
        // hint. 300 ms of looper time then lets the mode switch finish before both the activity
        // and ActivityCollector are checked.
        MeetingScreenKit.controller!!.userLeaving()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(activity.isInPictureInPictureMode)
        assertTrue(ActivityCollector.isInPip())
    }

    @Test
    fun leavingTheMeetingLeavesTheRoomKeepsTheMicAndCameraStateAndGoesBack() {
        val user = signedIn()
        // Only the audio permission is granted, so the camera stays off, and the saved config is
        // expected to record audio "0" and video "1".
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (meeting, host) = reserved(user)
        val activity = open(joined(meeting))
        server.rooms.join(meeting.roomUuid, host.meetingUid, host.nickname, "host")
        micOn(activity, user)

        val dialog = leaveDialog(activity)
        // The signed-in user joins a meeting reserved with a separate host, and for this non-host
        // the dismiss button is GONE, leaving only exit.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btn_meeting_dismiss).visibility)
        dialog.findViewById<View>(R.id.btn_meeting_exit).performClick()
        idleUntil("the room left") { server.rooms.member(meeting.roomUuid, user.meetingUid) == null }
        idleUntil("back") { activity.isFinishing }
        // The config is written to the backend meeting record, keyed by uid, after leaving, so the
        // wait covers that asynchronous write; the meeting's state is then expected to be 2.
        idleUntil("the mic and camera state saved") { meeting.userConfig[user.uid] != null }
        assertTrue(meeting.userConfig[user.uid]!!, meeting.userConfig[user.uid]!!.contains(""""audio":"0","video":"1""""))
        assertEquals(2, meeting.state)
    }

    @Test
    fun theHostEndingAReservedMeetingEndsItOnTheBackendAndClosesTheRoomForEveryone() {
        val user = signedIn()
        // The signed-in user is passed as reserved's second argument, the place other tests fill
        // with the host, and from that place the dismiss button ends the meeting.
        val (meeting, _) = reserved(companyUser(), user)
        val activity = open(joined(meeting))
        server.rooms.join(meeting.roomUuid, "sun-${meeting.roomUuid}", "孙七")

        leaveDialog(activity).findViewById<View>(R.id.btn_meeting_dismiss).performClick()
        // Ending must reach both sides: the backend meeting's state becomes 5, and the server's
        // room for this uuid is marked closed.
        idleUntil("the meeting ended") { meeting.state == 5 && server.rooms.room(meeting.roomUuid)!!.closed }
        idleUntil("the host's screen closed") { activity.isFinishing }
    }

    @Test
    fun aMemberIsToldWhenTheHostEndsTheMeetingAndTheScreenCloses() {
        val user = signedIn()
        val (meeting, host) = reserved(user)
        val statuses = mutableListOf<MeetingStatus>()
        // The listener records every status the SDK reports. It is taken out of
        // MeetingStatusHolder's set by hand before the assertion, so later tests do not add to
        // this list.
        val listener: MeetingStatusListener = { statuses += it.status }
        TwhMeeting.instance.addMeetingStatusListener(listener)
        val activity = open(joined(meeting))
        server.rooms.join(meeting.roomUuid, host.meetingUid, host.nickname, "host")

        // The host deletes the room through the v2 API, and the client is expected to show the
        // reason text for it.
        roomApi(host, "DELETE", "v2/rooms/${meeting.roomUuid}")
        idleUntil("the reason") { shown(activity, "主持人结束会议，即将退出") != null }
        MeetingStatusHolder.statusListenerSet.remove(listener)
        // Exactly two statuses must have been reported, attend on entering and end on the
        // deletion, in that order.
        assertEquals(listOf(MeetingStatus.STATUS_ATTEND, MeetingStatus.STATUS_END), statuses)
        var popup: View = shown(activity, "主持人结束会议，即将退出")!!
        // Climbs from the reason text to the enclosing BasePopupView to reach its confirm button.
        // The cast would fail if no ancestor were a popup.
        while (popup !is BasePopupView) popup = popup.parent as View
        popup.findViewById<View>(R.id.btn_confirm_dialog).performClick()
        idleUntil("the screen closed") { activity.isFinishing }
    }

    @Test
    fun aPhoneCallMutesTheMic() {
        val user = signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        val activity = open(started())
        micOn(activity, user)

        // the system tells the app of the phone's state, then of the ringing call
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        // Idling lets the phone-state broadcast be handled before the shadow TelephonyManager is
        // set to ringing. The ringing state must then turn the user's mic off.
        idle()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_RINGING)
        idleUntil("the mic off") { !me(user).audioOn }
    }

    @Test
    fun aWeChatCallSeenByTheNotificationListenerMutesTheMeeting() {
        val user = signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = open(started())
        micOn(activity, user)

        // NotifyService is built and created directly, and its onNotificationPosted is fed a
        // notification from WETCHAT_PACKAGE with the ticker text. The mic going off shows the
        // posted notification reached the meeting screen.
        val listener = Robolectric.buildService(NotifyService::class.java).create().get()
        val call = Notification.Builder(app, "calls").setTicker("张三: 语音通话中").build()
        listener.onNotificationPosted(
            StatusBarNotification(NotifyService.WETCHAT_PACKAGE, NotifyService.WETCHAT_PACKAGE, 1, null, 10123, 0, call, Process.myUserHandle(), null, System.currentTimeMillis())
        )
        idleUntil("the mic off") { !me(user).audioOn }

        // the screen's receiver goes with it
        close()
        // After close(), no NotificationReceiver may remain among the app's registered receivers.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is NotificationReceiver })
    }
}
