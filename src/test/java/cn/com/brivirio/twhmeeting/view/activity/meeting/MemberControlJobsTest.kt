/*
 * Tests the host and member controls of the meeting screen under Robolectric on a phone-sized
 * configuration. It covers the member list dialog, actions on single members, the room-wide mute,
 * lock and chat controls, raised hands, and the host's invitations. Local helpers find
 * DialogFragments by tag, climb from a row's name up to its RecyclerView item, and tap texts
 * inside popups, waiting with idleUntil each time because dialogs and popups appear
 * asynchronously. Most changes are checked on both sides, in the server's room or backend record
 * and in RoomContext on the client. Those checks pass only once the request has reached the server
 * and its effect has come back to the client.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.Manifest
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.view.ViewGroup
import android.widget.TextView
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.toasts
import cn.com.brivirio.twhmeeting.AppTestKit.idle
import cn.com.brivirio.twhmeeting.AppTestKit.idleUntil
import cn.com.brivirio.twhmeeting.AppTestKit.server
import cn.com.brivirio.twhmeeting.AppTestKit.signedIn
import cn.com.brivirio.twhmeeting.AppTestKit.texts
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.dialog.MeetingMemberActionBottomPopupView
import cn.com.brivirio.twhmeeting.ui.dialog.MeetingConfirmCenterPopupView
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingScreenKit.close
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
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A phone's screen, tall enough for the member list's rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MemberControlJobsTest {
    /**
     * Closes each test's screen so the next test starts without this meeting on the shared room
     * state.
     */
    @After
    fun closeScreen() = close()

    /**
     * Waits for the tagged DialogFragment's view before returning it, because requireView throws
     * until that view is created.
     */
    private fun dialog(activity: TwhMeetingActivity, tag: String): View {
        idleUntil("the dialog $tag") { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** The shown texts of [list]'s rows. */
    private fun rows(list: View): List<String> = views(list).filter { it.id == R.id.tv_member_name || it.id == R.id.tv_unjoin_user_name || it.id == R.id.tv_header }
        .map { (it as TextView).text.toString() }

    /**
     * Returns the last shown instance of the popup class in view order, so when several are
     * present the one found latest in the decor view is used.
     */
    private fun popup(activity: TwhMeetingActivity, type: Class<*>): View {
        idleUntil("the popup ${type.simpleName}") { views(activity.window.decorView).any { type.isInstance(it) && it.isShown } }
        return views(activity.window.decorView).last { type.isInstance(it) && it.isShown }
    }

    @Test
    fun theMemberListShowsJoinedAndInvitedMembersWithTheirCountsSearchesByNameAndFollowsJoinsAndLeaves() {
        val user = signedIn()
        val zhang = companyUser()
        val li = companyUser()
        val now = System.currentTimeMillis()
        // Reserves a one-hour meeting (3,600,000 ms) hosted by the user, with zhang and li
        // invited. Only zhang joins, so li is the one expected in the invited tab.
        val meeting = server.backend.reserveMeeting(user.phone, "评审会", now, now + 3_600_000, listOf(zhang.phone, li.phone))
        val activity = open(joined(meeting))
        server.rooms.join(meeting.roomUuid, zhang.meetingUid, zhang.nickname)
        idleUntil("张 in the room") { RoomContext.remoteMembers.size == 1 }

        optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER).performClick()
        val dialog = dialog(activity, "meeting_member")
        // rows reads member names, invitee names and section headers in view order, so the joined
        // list must be exactly the user and then zhang.
        idleUntil("the joined") { rows(dialog.findViewById(R.id.rv_meeting_members)) == listOf(user.nickname, zhang.nickname) }
        val tabs = dialog.findViewById<ViewGroup>(R.id.tab_layout)
        // Tab index 1 switches to the invited list, which is read from the search-result
        // RecyclerView.
        tabs.getChildAt(1).performClick()
        idleUntil("the invited") { rows(dialog.findViewById(R.id.rv_meeting_members_search_result)) == listOf(li.nickname) }
        val search = dialog.findViewById<EditText>(R.id.et_search_member)
        search.setText(li.nickname)
        // The search is fired through the editor's search action after the text is set, and the
        // result must hold li but not zhang.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil("the found") { rows(dialog.findViewById(R.id.rv_meeting_members_search_result)).let { li.nickname in it && zhang.nickname !in it } }
        server.rooms.join(meeting.roomUuid, li.meetingUid, li.nickname)
        server.rooms.leave(meeting.roomUuid, zhang.meetingUid)
        // li joins and zhang leaves while the search is showing; cancelling it returns to the
        // joined list, which must then show li in zhang's place.
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        idleUntil("the joined") { rows(dialog.findViewById(R.id.rv_meeting_members)) == listOf(user.nickname, li.nickname) }
    }

    /**
     * Takes the last matching TextView in view order, so text in a popup found later in the decor
     * view is chosen over an equal text earlier in the tree.
     */
    private fun shown(activity: TwhMeetingActivity, text: String): TextView? =
        views(activity.window.decorView).filterIsInstance<TextView>().lastOrNull { it.isShown && it.text.toString() == text }

    private fun tap(activity: TwhMeetingActivity, text: String) {
        idleUntil("'$text'") { shown(activity, text) != null }
        shown(activity, text)!!.performClick()
    }

    /** Taps [view] in [name]'s row of the member list. */
    private fun icon(activity: TwhMeetingActivity, name: String, view: Int) {
        // Waits until no member action sheet is left in the decor view, so each tap starts from
        // the member list without an older sheet present.
        idleUntil("the last action sheet closed") { views(activity.window.decorView).none { it is MeetingMemberActionBottomPopupView } }
        // The member dialog is reopened only when no fragment tagged meeting_member exists.
        if (activity.supportFragmentManager.findFragmentByTag("meeting_member") == null)
            optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER).performClick()
        val dialog = dialog(activity, "meeting_member")
        idleUntil("$name in the list") { views(dialog).any { it.id == R.id.tv_member_name && (it as TextView).text == name } }
        var row = views(dialog).first { it.id == R.id.tv_member_name && (it as TextView).text == name }
        // Climbs from the name TextView to the item view that is a direct child of a RecyclerView,
        // where the row's icons are found by id.
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.findViewById<View>(view).performClick()
        idle()
    }

    /** The host's action sheet on [name], from the member list. */
    private fun act(activity: TwhMeetingActivity, name: String, action: String) {
        // Opens the row's more menu, taps the action by its label, and idles so the request is
        // processed before the caller's check.
        icon(activity, name, R.id.tv_more)
        tap(activity, action)
        idle()
    }

    /** Taps [button] on the popup that shows [prompt]. */
    private fun answer(activity: TwhMeetingActivity, prompt: String, button: String) {
        // Finds the popup around the prompt text by climbing parents to a BasePopupView, then
        // clicks the first TextView inside it whose text is the button label.
        idleUntil("'$prompt'") { shown(activity, prompt) != null }
        var popup: View = shown(activity, prompt)!!
        while (popup !is BasePopupView) popup = popup.parent as View
        views(popup).first { it is TextView && it.text.toString() == button }.performClick()
    }

    @Test
    fun eachActionOnAMemberChangesTheirStateInTheRoomThatTheirClientSees() {
        val user = signedIn()
        val zhang = companyUser().apply { nickname = "张三" }
        val li = companyUser().apply { nickname = "李四" }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = open(started())
        val room = RoomContext.mRoomId
        server.rooms.join(room, zhang.meetingUid, zhang.nickname)
        server.rooms.join(room, li.meetingUid, li.nickname)
        // zhang starts with audio on and li with video on, so each has a stream the host's actions
        // can take away.
        server.rooms.setStream(room, zhang.meetingUid, "audio", true)
        server.rooms.setStream(room, li.meetingUid, "video", true)
        idleUntil("members") { RoomContext.remoteMembers.size == 2 && RoomContext.getMember(zhang.meetingUid)?.isAudioOn == true }
        // z and l fetch the server's member on every call, so each check sees that member's latest
        // state.
        val z = { server.rooms.member(room, zhang.meetingUid)!! }
        val l = { server.rooms.member(room, li.meetingUid)!! }
        act(activity, "张三", "静音")
        idleUntil("张 muted") { !z().audioOn && RoomContext.getMember(zhang.meetingUid)?.isAudioOn == false }
        act(activity, "张三", "解除静音")
        // The unmute action is checked as a custom message of cmd 99 whose message carries type 1
        // reaching zhang. The test then turns his audio stream on itself, as his client would.
        idleUntil("张 asked to unmute") { z().received.any { it["cmd"] == 99 && "\"type\":1" in it["message"].toString() } }
        server.rooms.setStream(room, zhang.meetingUid, "audio", true)
        idleUntil("张 talking") { RoomContext.getMember(zhang.meetingUid)?.isAudioOn == true }
        icon(activity, "张三", R.id.iv_member_audio)
        idleUntil("张 muted by his mic icon") { !z().audioOn && RoomContext.getMember(zhang.meetingUid)?.isAudioOn == false }
        // The local user's own mic icon must turn the user's mic on in the server's room, which
        // relies on the RECORD_AUDIO grant above.
        icon(activity, user.nickname, R.id.iv_member_audio)
        idleUntil("my mic on by my icon") { server.rooms.member(room, user.meetingUid)!!.audioOn }
        act(activity, "李四", "停止视频")
        idleUntil("李 video off") { !l().videoOn }
        act(activity, "张三", "设置焦点视频")
        idleUntil("focus") { server.rooms.room(room)!!.properties["focus"]?.value == zhang.meetingUid && RoomContext.focus == zhang.meetingUid }
        act(activity, "张三", "取消焦点视频")
        idleUntil("unfocus") { server.rooms.room(room)!!.properties["focus"] == null && RoomContext.focus == null }
        act(activity, "李四", "设置联席主持人")
        idleUntil("cohost") { l().role == "cohost" && RoomContext.getMember(li.meetingUid)?.role?.name == "cohost" }
        act(activity, "李四", "取消联席主持人")
        idleUntil("member") { l().role == "member" && RoomContext.getMember(li.meetingUid)?.role?.name == "member" }
        // Screen sharing starts by setting zhang's subVideo stream, and stopping it must remove
        // that stream from his server member.
        server.rooms.setStream(room, zhang.meetingUid, "subVideo", true)
        idleUntil("sharing") { RoomContext.getMember(zhang.meetingUid)?.isSharingScreen == true }
        act(activity, "张三", "停止共享")
        idleUntil("share stopped") { "subVideo" !in z().streams }
        // li opens a whiteboard by setting the room's wbSharingUuid property. Granting zhang must
        // set his wbDrawable property to "1" while li keeps sharing, and revoking must remove the
        // property.
        roomApi(li, "PUT", "v1/rooms/$room/properties/wbSharingUuid", """{"value":"${li.meetingUid}"}""")
        idleUntil("李 sharing the whiteboard") { RoomContext.getMember(li.meetingUid)?.isSharingWhiteboard == true }
        act(activity, "张三", "授权白板互动")
        idleUntil("drawing") { z().properties["wbDrawable"]?.value == "1" && RoomContext.getMember(zhang.meetingUid)?.properties?.get("wbDrawable") == "1" && RoomContext.getMember(li.meetingUid)?.isSharingWhiteboard == true }
        act(activity, "张三", "撤销白板互动")
        idleUntil("revoked") { "wbDrawable" !in z().properties }
        act(activity, "张三", "移出会议")
        // Removal asks for confirmation first; the member must then be gone from both the server's
        // room and RoomContext.
        answer(activity, "确认移除 张三?", "确定")
        idleUntil("removed") { server.rooms.member(room, zhang.meetingUid) == null && RoomContext.getMember(zhang.meetingUid) == null }
        // Transfer comes last, since afterwards the local user's role is member on both the server
        // and in RoomContext.
        act(activity, "李四", "移交主持人")
        answer(activity, "确认将'李四'\n设置为主持人?", "确定")
        idleUntil("handed over") { l().role == "host" && server.rooms.member(room, user.meetingUid)!!.role == "member" && RoomContext.localMember?.role?.name == "member" }
    }

    @Test
    fun theRoomControlsMuteAndOpenEveryoneLockOutNewMembersAndSwitchChat() {
        val user = signedIn()
        val zhang = companyUser()
        val li = companyUser()
        val now = System.currentTimeMillis()
        val meeting = server.backend.reserveMeeting(user.phone, "评审会", now, now + 3_600_000, listOf(zhang.phone, li.phone))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = open(joined(meeting))
        val room = meeting.roomUuid
        server.rooms.join(room, zhang.meetingUid, zhang.nickname)
        // property gives a room property's value, or an empty string when it is unset, so the
        // unlock check can compare against "".
        val property = { key: String -> server.rooms.room(room)!!.properties[key]?.value ?: "" }
        micOn(activity, user)
        // The barrage switch is clicked first; the lock notice is read later from
        // rvMeetingBarrage.
        activity.binding.ivSwitchBarrage.performClick()
        optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER).performClick()
        val members = dialog(activity, "meeting_member")
        // Mutes everyone twice, first with the confirm popup's checkbox ticked and then unticked.
        // Each time, the audioOff prefix and RoomContext.offNotAllowSelfAudioOn must follow the
        // box: ticked gives offAllowSelfOn_ and false.
        for (allowSelfOn in listOf(true, false)) {
            members.findViewById<View>(R.id.tv_close_all_audio).performClick()
            val confirm = popup(activity, MeetingConfirmCenterPopupView::class.java)
            confirm.findViewById<CompoundButton>(R.id.ck_dialog_content).isChecked = allowSelfOn
            confirm.findViewById<View>(R.id.btn_confirm_dialog).performClick()
            val mode = if (allowSelfOn) "offAllowSelfOn_" else "offNotAllowSelfOn_"
            idleUntil("all muted ($mode)") { property("audioOff").startsWith(mode) && RoomContext.offNotAllowSelfAudioOn == !allowSelfOn }
        }
        // Opening all audio sets audioOff to a disable_ prefix, and the host's own mic, turned on
        // earlier, must still be on.
        members.findViewById<View>(R.id.tv_open_all_audio).performClick()
        idleUntil("all asked to unmute") { property("audioOff").startsWith("disable_") && !RoomContext.isAllAudioMuted() }
        assertTrue("the host's mic stays on", server.rooms.member(room, user.meetingUid)!!.audioOn && RoomContext.localMember?.isAudioOn == true)
        members.findViewById<View>(R.id.tv_more_meeting_control).performClick()
        val control = dialog(activity, "meeting_control")
        control.findViewById<View>(R.id.tv_open_all_video).performClick()
        idleUntil("all asked to open video") { property("videoOff").startsWith("disable_") }

        // Locking sets the lock property to "1". While locked, li's entry request is expected to
        // answer code 1005; after unlocking, the same request is made without a code argument.
        val lock = control.findViewById<CompoundButton>(R.id.switch_lock_meeting)
        val entry = """{"userName":"${li.nickname}","role":"member"}"""
        lock.performClick()
        idleUntil("locked") { property("lock") == "1" && lock.isChecked && RoomContext.roomService.isRoomLocked() }
        idleUntil("the lock's notice in the barrage") { texts(activity.binding.rvMeetingBarrage).contains("主持人 已锁定会议") }
        roomApi(li, "POST", "v1/rooms/$room/entry", entry, code = 1005)
        lock.performClick()
        idleUntil("unlocked") { property("lock") == "" && !lock.isChecked }
        roomApi(li, "POST", "v1/rooms/$room/entry", entry)

        val chat = control.findViewById<CompoundButton>(R.id.switch_allow_chat)
        chat.performClick()
        // The switch is inverted against the backend's chat field: chat off gives "1" and chat on
        // gives "0". The idle between the clicks lets the first change finish before the second
        // starts.
        idleUntil("chat off") { meeting.chat == "1" && !activity.allowChat && !chat.isChecked }
        idle()
        chat.performClick()
        idleUntil("chat on") { meeting.chat == "0" && activity.allowChat && chat.isChecked }
    }

    @Test
    fun theHostSeesTheRaisedHandsCountAndListAndAgreesOrRejectsEach() {
        signedIn()
        val zhang = companyUser().apply { nickname = "张三" }
        val li = companyUser().apply { nickname = "李四" }
        val activity = open(started())
        val room = RoomContext.mRoomId
        server.rooms.join(room, zhang.meetingUid, zhang.nickname)
        server.rooms.join(room, li.meetingUid, li.nickname)
        // zhang and li raise hands with handsUp values "1" and "2", and both must count as
        // requests, giving applyList two entries and the count text 2人.
        roomApi(zhang, "PUT", "v1/rooms/$room/members/${zhang.meetingUid}/properties/handsUp", """{"value":"1"}""")
        roomApi(li, "PUT", "v1/rooms/$room/members/${li.meetingUid}/properties/handsUp", """{"value":"2"}""")
        idleUntil("the hands") { activity.binding.llHandUpAuth.isVisible && activity.viewModel.applyList.size == 2 }
        optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER).performClick()
        val members = dialog(activity, "meeting_member")
        idleUntil("the count") { members.findViewById<TextView>(R.id.tvApplyMember).text == "2人" }
        members.findViewById<View>(R.id.tv_browser).performClick()
        val list = dialog(activity, "member_apply_list")
        // This local answer finds a member's row in the apply-list dialog and clicks the given
        // button. It shadows the class's answer, which works on popups instead.
        fun answer(name: String, button: Int) {
            idleUntil("$name listed") { views(list).any { it.id == R.id.tv_member_name && (it as TextView).text == name } }
            var row = views(list).first { it.id == R.id.tv_member_name && (it as TextView).text == name }
            while (row.parent !is RecyclerView) row = row.parent as View
            row.findViewById<View>(button).performClick()
        }
        answer("张三", R.id.tv_agree)
        // Agreeing is checked as a custom message of cmd 99 carrying type 4 reaching zhang; the
        // member test below sends the same type.
        idleUntil("张 agreed") { server.rooms.member(room, zhang.meetingUid)!!.received.any { it["cmd"] == 99 && "\"type\":4" in it["message"].toString() } }
        answer("李四", R.id.tv_reject)
        // Rejecting writes handsUp "0" on li and leaves one entry in applyList.
        idleUntil("李 rejected") { server.rooms.member(room, li.meetingUid)!!.properties["handsUp"]?.value == "0" && activity.viewModel.applyList.size == 1 }
        // The hand icons in the member list are tapped for li and then zhang, and zhang's tap must
        // reject and empty applyList.
        icon(activity, "李四", R.id.iv_member_hand_up)
        icon(activity, "张三", R.id.iv_member_hand_up)
        idleUntil("张 rejected from the row") { server.rooms.member(room, zhang.meetingUid)!!.properties["handsUp"]?.value == "0" && activity.viewModel.applyList.isEmpty() }
        idleUntil("both rejections told") { toasts().count { "举手" in it } >= 2 }
        // Across the list rejection and the two icon taps, the toasts containing 举手 must be
        // exactly two, li's first and then zhang's.
        assertEquals(listOf("您已拒绝李四的举手申请", "您已拒绝张三的举手申请"), toasts().filter { "举手" in it })
    }

    @Test
    fun aMemberRaisesAndLowersTheirHandIsToldOfARejectionAndTurnsTheMicOnWhenTheHostAgrees() {
        val user = signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = companyUser()
        // Only the meeting is kept from reserved's pair; the host is the companyUser passed as the
        // second argument.
        val (meeting) = reserved(user, host)
        val activity = open(joined(meeting))
        val room = meeting.roomUuid
        val me = { server.rooms.member(room, user.meetingUid)!! }
        server.rooms.join(room, host.meetingUid, host.nickname, "host")
        roomApi(host, "PUT", "v1/rooms/$room/properties/audioOff", """{"value":"offNotAllowSelfOn_${System.currentTimeMillis()}_${host.meetingUid}"}""")
        idleUntil("everyone muted") { RoomContext.offNotAllowSelfAudioOn }
        // raise clicks the barred mic and takes the offer, then waits for handsUp "1" on the
        // server and the hand-up bar on screen. It runs three times, once for each way the hand
        // comes down.
        val raise = {
            optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_AUDIO).performClick()
            tap(activity, "举手申请")
            idleUntil("the hand up") { me().properties["handsUp"]?.value == "1" && activity.binding.llHandUpAuth.isVisible }
        }
        raise()
        // The host rejects by writing handsUp "0" on this member; the client must then show a
        // toast and hide the bar.
        roomApi(host, "PUT", "v1/rooms/$room/members/${user.meetingUid}/properties/handsUp", """{"value":"0"}""")
        idleUntil("told of the rejection") { "主持人拒绝了您的举手申请" in toasts() && !activity.binding.llHandUpAuth.isVisible }
        raise()
        tap(activity, "手放下")
        // Lowering the hand oneself must remove the handsUp property on both sides, not set it to
        // "0".
        idleUntil("the hand down") { "handsUp" !in me().properties && "handsUp" !in RoomContext.localMember!!.properties && !activity.binding.llHandUpAuth.isVisible }
        raise()
        // The host agrees with a cmd 99 custom message of type 4. Confirming the popup that
        // follows must turn the mic on and drop the hand.
        server.rooms.sendCustom(room, host.meetingUid, user.meetingUid, 99, """{"type":4,"operateBy":"${host.meetingUid}","category":"meeting_control"}""")
        answer(activity, "主持人已同意您的申请\n是否打开麦克风", "确定")
        idleUntil("the mic on, the hand down") { me().audioOn && "handsUp" !in me().properties }
    }

    @Test
    fun aHostsInvitationAcceptedTurnsTheMicOnAndOneDeclinedRepliesToTheHost() {
        val user = signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = companyUser()
        val (meeting) = reserved(user, host)
        val activity = open(joined(meeting))
        val room = meeting.roomUuid
        val me = { server.rooms.member(room, user.meetingUid)!! }
        server.rooms.join(room, host.meetingUid, host.nickname, "host")
        idleUntil("the host") { RoomContext.remoteMembers.size == 1 }
        val invite = { type: Int ->
            server.rooms.sendCustom(room, host.meetingUid, user.meetingUid, 99, """{"type":$type,"operateBy":"${host.meetingUid}","category":"meeting_control"}""")
        }
        // messages of other kinds pass by: a plain note, and one of another category
        server.rooms.sendCustom(room, host.meetingUid, user.meetingUid, 99, "请 稍等")
        server.rooms.sendCustom(room, host.meetingUid, user.meetingUid, 99, """{"category":"meeting_notice"}""")
        // The type 1 prompt is confirmed and the mic must come on. The type 2 prompt is refused,
        // which must send a meeting_reply custom message back to the host and leave the camera
        // off.
        invite(1)
        answer(activity, "主持人邀请成员解除静音\n是否同意打开麦克风", "确定")
        idleUntil("the mic on") { me().audioOn }
        invite(2)
        answer(activity, "主持人邀请成员打开视频\n是否同意打开摄像头", "拒绝")
        idleUntil("the reply") { server.rooms.member(room, host.meetingUid)!!.received.any { it["cmd"] == 99 && "meeting_reply" in it["message"].toString() } }
        assertTrue(!me().videoOn)
        // After all the messages, including the plain note and the other-category one, no toast
        // may begin with "null".
        assertTrue(toasts().toString(), toasts().none { it.startsWith("null") })
    }
}
