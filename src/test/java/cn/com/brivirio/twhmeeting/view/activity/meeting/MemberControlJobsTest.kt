package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.com.brivirio.rtclib.core.room.data.RoomParams
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingOption
import cn.com.brivirio.rtclib.data.MeetingType
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.bindable
import cn.com.brivirio.twhmeeting.AppTestKit.idle
import cn.com.brivirio.twhmeeting.AppTestKit.idleUntil
import cn.com.brivirio.twhmeeting.AppTestKit.newPhone
import cn.com.brivirio.twhmeeting.AppTestKit.nextStarted
import cn.com.brivirio.twhmeeting.AppTestKit.server
import cn.com.brivirio.twhmeeting.AppTestKit.signedIn
import cn.com.brivirio.twhmeeting.AppTestKit.texts
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import cn.com.brivirio.twhmeeting.service.MeetingService
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOptionType
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.server.Backend

/** A phone's screen, tall enough for the member list's rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MemberControlJobsTest {
    private var controller: ActivityController<TwhMeetingActivity>? = null

    @After
    fun close() {
        controller?.takeIf { !it.get().isDestroyed }?.pause()?.stop()?.destroy()
    }

    private fun started(): RoomParams {
        val meetings = MeetingViewModel()
        meetings.createNewMeeting(MeetingItem().apply { type = MeetingType.IMMEDIATELY_RANDOM; subject = "周例会" }, MeetingOption(null, null))
        idleUntil("the new meeting") { meetings.startMeetingLiveData.value != null }
        return meetings.startMeetingLiveData.value!!
    }

    private fun open(params: RoomParams): TwhMeetingActivity {
        bindable(MeetingService::class.java)
        TwhMeetingActivity.open(app, params)
        val controller = Robolectric.buildActivity(TwhMeetingActivity::class.java, nextStarted()).setup()
        this.controller = controller
        idleUntil("the RTC channel") { RoomContext.localMember?.isInRtcChannel == true && controller.get().binding.rvActionBar.childCount > 0 }
        return controller.get()
    }

    private fun optionView(activity: TwhMeetingActivity, type: MeetingActionBarOptionType): View {
        val index = activity.meetingControlBar.actionBarAdapter.data.indexOfFirst { it.optionType == type }
        return activity.binding.rvActionBar.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun joined(meeting: Backend.Meeting): RoomParams {
        val meetings = MeetingViewModel()
        meetings.joinMeetingByNum(MeetingItem().apply { meetingNum = meeting.num; password = meeting.password }, MeetingOption(null, null))
        idleUntil("the joined meeting") { meetings.startMeetingLiveData.value != null }
        return meetings.startMeetingLiveData.value!!
    }

    private fun companyUser(): Backend.User = server.backend.addToCompany(server.backend.createCompany("协作公司"), newPhone())

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun dialog(activity: TwhMeetingActivity, tag: String): View {
        idleUntil("the dialog $tag") { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** The shown texts of [list]'s rows. */
    private fun rows(list: View): List<String> = views(list).filter { it.id == R.id.tv_member_name || it.id == R.id.tv_unjoin_user_name || it.id == R.id.tv_header }
        .map { (it as TextView).text.toString() }

    @Test
    fun theMemberListShowsJoinedAndInvitedMembersWithTheirCountsSearchesByNameAndFollowsJoinsAndLeaves() {
        val user = signedIn()
        val zhang = companyUser()
        val li = companyUser()
        val now = System.currentTimeMillis()
        val meeting = server.backend.reserveMeeting(user.phone, "评审会", now, now + 3_600_000, listOf(zhang.phone, li.phone))
        val activity = open(joined(meeting))
        server.rooms.join(meeting.roomUuid, zhang.meetingUid, zhang.nickname)
        idleUntil("张 in the room") { RoomContext.remoteMembers.size == 1 }

        optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER).performClick()
        val dialog = dialog(activity, "meeting_member")
        idleUntil("the joined") { rows(dialog.findViewById(R.id.rv_meeting_members)) == listOf(user.nickname, zhang.nickname) }
        println("TEXTS " + texts(dialog))
        val tabs = dialog.findViewById<ViewGroup>(R.id.tab_layout)
        tabs.getChildAt(1).performClick()
        idleUntil("the invited") { rows(dialog.findViewById(R.id.rv_meeting_members_search_result)) == listOf(li.nickname) }
        println("TEXTS " + texts(dialog))
        val search = dialog.findViewById<EditText>(R.id.et_search_member)
        search.setText(li.nickname.take(2))
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        println("TEXTS " + texts(dialog))
        val f = activity.supportFragmentManager.findFragmentByTag("meeting_member") as cn.com.brivirio.twhmeeting.view.fragment.dialog.MeetingMemberDialogMobileFragment
        println("DATA " + f.memberSearchAdapter.data.map { (it as cn.com.brivirio.twhmeeting.view.fragment.adapter.MemberSection<*>).user.toString().take(30) })
        val rv = dialog.findViewById<View>(R.id.rv_meeting_members_search_result)
        println("RV ${rv.height} ${rv.width} ${activity.window.decorView.height} ${dialog.height}")
        server.rooms.join(meeting.roomUuid, li.meetingUid, li.nickname)
        server.rooms.leave(meeting.roomUuid, zhang.meetingUid)
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        idleUntil("the joined") { rows(dialog.findViewById(R.id.rv_meeting_members)) == listOf(user.nickname, li.nickname) }
        println("TEXTS " + texts(dialog))
    }

    private fun shown(activity: TwhMeetingActivity, text: String): TextView? =
        views(activity.window.decorView).filterIsInstance<TextView>().lastOrNull { it.isShown && it.text.toString() == text }

    private fun tap(activity: TwhMeetingActivity, text: String) {
        idleUntil("'$text'") { shown(activity, text) != null }
        shown(activity, text)!!.performClick()
    }

    /** The host's action sheet on [name], from the member list. */
    private fun act(activity: TwhMeetingActivity, name: String, action: String) {
        idle()
        if (activity.supportFragmentManager.findFragmentByTag("meeting_member") == null)
            optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER).performClick()
        val dialog = dialog(activity, "meeting_member")
        idleUntil("$name in the list") { views(dialog).any { it.id == R.id.tv_member_name && (it as TextView).text == name } }
        var row = views(dialog).first { it.id == R.id.tv_member_name && (it as TextView).text == name }
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.tv_more).performClick()
        idle()
        println("ACT " + texts(activity) + " " + activity.supportFragmentManager.fragments)
        tap(activity, action)
        idle()
    }

    @Test
    fun explore2() {
        val user = signedIn()
        val zhang = companyUser().apply { nickname = "张三" }
        val li = companyUser().apply { nickname = "李四" }
        val activity = open(started())
        val room = RoomContext.mRoomId
        server.rooms.join(room, zhang.meetingUid, zhang.nickname)
        server.rooms.join(room, li.meetingUid, li.nickname)
        server.rooms.setStream(room, zhang.meetingUid, "audio", true)
        server.rooms.setStream(room, li.meetingUid, "video", true)
        idleUntil("members") { RoomContext.remoteMembers.size == 2 && RoomContext.getMember(zhang.meetingUid)?.isAudioOn == true }
        val z = { server.rooms.member(room, zhang.meetingUid)!! }
        val l = { server.rooms.member(room, li.meetingUid)!! }
        act(activity, "张三", "静音")
        idleUntil("张 muted") { !z().audioOn && RoomContext.getMember(zhang.meetingUid)?.isAudioOn == false }
        act(activity, "张三", "解除静音")
        idleUntil("张 asked") { z().received.any { it["cmd"] == 99 } }
        println("RECEIVED " + z().received)
        act(activity, "李四", "停止视频")
        idleUntil("李 video off") { !l().videoOn }
        act(activity, "张三", "设置焦点视频")
        idleUntil("focus") { server.rooms.room(room)!!.properties["focus"]?.value == zhang.meetingUid && RoomContext.focus == zhang.meetingUid }
        act(activity, "张三", "取消焦点视频")
        idleUntil("unfocus") { server.rooms.room(room)!!.properties["focus"] == null }
        act(activity, "李四", "设置联席主持人")
        idleUntil("cohost") { l().role == "cohost" && RoomContext.getMember(li.meetingUid)?.role?.name == "cohost" }
        act(activity, "李四", "取消联席主持人")
        idleUntil("member") { l().role == "member" && RoomContext.getMember(li.meetingUid)?.role?.name == "member" }
        server.rooms.setStream(room, zhang.meetingUid, "subVideo", true)
        idleUntil("sharing") { RoomContext.getMember(zhang.meetingUid)?.isSharingScreen == true }
        act(activity, "张三", "停止共享")
        idleUntil("share stopped") { "subVideo" !in z().streams }
        act(activity, "张三", "移出会议")
        tap(activity, "确定")
        idleUntil("removed") { server.rooms.member(room, zhang.meetingUid) == null }
        act(activity, "李四", "移交主持人")
        tap(activity, "确定")
        idleUntil("handed over") { l().role == "host" && server.rooms.member(room, user.meetingUid)!!.role == "member" }
    }
}
