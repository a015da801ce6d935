package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingOption
import cn.com.brivirio.rtclib.data.MeetingType
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.view.MemberVideoView
import cn.com.brivirio.twhmeeting.App
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.Profile
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import cn.com.brivirio.twhmeeting.service.MeetingService
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Issue 6: the meeting screen, opened as the app opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TwhMeetingActivityTest {

    private val server = StandInServer.shared()
    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun openingAnInstantMeetingJoinsTheRoomAndShowsTheLocalMember() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "7c41d09e2b35a886")
        // a signed-in user of a company that may create meetings, after the privacy consent
        val phone = "13900139000"
        val user = server.backend.addToCompany(server.backend.createCompany("测试公司"), phone)
        val token = server.backend.loginElsewhere(phone)
        MMKV.defaultMMKV().encode("key_agree_privacy", true)
        val profile = Profile(null, user.privateNum, user.privateNum, user.meetingPwd, null, user.meetingUid, user.nickname, phone, user.uid, false, null, null)
        MMKV.defaultMMKV().encode("key_user_info", UserProfile(0, profile, token, user.uid))
        TwhMeeting.APP_CONTEXT = app
        var roomKitLogin: Boolean? = null
        TwhMeeting.instance.rtcImpl.initialize(user.meetingUid, user.meetingPwd) { roomKitLogin = it }
        idleUntil { roomKitLogin != null }
        assertEquals(true, roomKitLogin)

        // the instant meeting is created on the server and its room joined, as Start meeting does
        val meetings = MeetingViewModel()
        meetings.createNewMeeting(
            MeetingItem().apply { type = MeetingType.IMMEDIATELY_RANDOM; subject = "周例会"; password = "" },
            MeetingOption(null, null)
        )
        idleUntil { meetings.startMeetingLiveData.value != null }
        val params = meetings.startMeetingLiveData.value!!
        val roomUuid = params.item.roomUuid!!

        // Android would start the screen-share service the meeting screen binds; Robolectric needs its binder
        val service = Robolectric.buildService(MeetingService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, MeetingService::class.java), ComponentName(app, MeetingService::class.java), service.onBind(null)
        )
        TwhMeetingActivity.open(app, params)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(TwhMeetingActivity::class.java, intent).setup().get()

        // the RTC channel and the chatroom are joined; the screen leaves its loading state
        idleUntil { server.rooms.member(roomUuid, user.meetingUid)?.rtcState == 2 }
        idleUntil { server.rooms.member(roomUuid, user.meetingUid)?.chatroomState == 2 }
        idleUntil { activity.viewModel.joinMeetingResultLiveData.value == true }
        assertEquals(roomUuid, RoomContext.mRoomId)
        assertEquals(View.GONE, activity.binding.loading.visibility)
        assertEquals("host", server.rooms.member(roomUuid, user.meetingUid)!!.role)
        // the local member takes the big view
        idleUntil { activity.memberAdapter.bigSmall.big?.uuid == user.meetingUid }
        val bigView = activity.findViewById<MemberVideoView>(R.id.bigView)
        assertEquals(user.nickname, bigView.findViewById<TextView>(R.id.tvBottomSmallNickName).text.toString())
        assertEquals("周例会", activity.binding.tvMeetingTitle.text.toString())
    }
}
