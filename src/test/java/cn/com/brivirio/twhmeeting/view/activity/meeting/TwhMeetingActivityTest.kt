/*
 * Runs the meeting screen under Robolectric, from creating the meeting through joining its room.
 * First a MeetingViewModel creates an instant meeting on the server and publishes the start
 * parameters. Then TwhMeetingActivity.open turns those parameters into an intent, and the activity
 * is built from it. The test then polls both the server's member record and the activity's view
 * model until each join finishes, and checks the room id, the loading view, the host role, the big
 * video view and the title. The user must be signed in before anything else, and MeetingService
 * must be made bindable before the activity is set up.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.view.View
import android.widget.TextView
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingOption
import cn.com.brivirio.rtclib.data.MeetingType
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.view.MemberVideoView
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import cn.com.brivirio.twhmeeting.service.MeetingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.bindable
import cn.com.brivirio.twhmeeting.AppTestKit.idleUntil
import cn.com.brivirio.twhmeeting.AppTestKit.server
import cn.com.brivirio.twhmeeting.AppTestKit.signedIn

/** The meeting screen, opened as the app opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TwhMeetingActivityTest {

    @Test
    fun openingAnInstantMeetingJoinsTheRoomAndShowsTheLocalMember() {
        // Every server look-up below is keyed by this user's meetingUid, and the nickname check
        // compares against this user's nickname.
        val user = signedIn()

        // the instant meeting is created on the server and its room joined, as Start meeting does
        val meetings = MeetingViewModel()
        meetings.createNewMeeting(
            MeetingItem().apply { type = MeetingType.IMMEDIATELY_RANDOM; subject = "周例会"; password = "" },
            MeetingOption(null, null)
        )
        idleUntil { meetings.startMeetingLiveData.value != null }
        // These parameters carry the created MeetingItem, and its roomUuid keys every room look-up
        // that follows.
        val params = meetings.startMeetingLiveData.value!!
        val roomUuid = params.item.roomUuid!!

        // Android would start the screen-share service the meeting screen binds; Robolectric needs its binder
        bindable(MeetingService::class.java)
        // The intent that open started is read back from the application's shadow, and setup()
        // then takes the activity through create, start and resume.
        TwhMeetingActivity.open(app, params)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(TwhMeetingActivity::class.java, intent).setup().get()

        // the RTC channel and the chatroom are joined; the screen leaves its loading state
        idleUntil { server.rooms.member(roomUuid, user.meetingUid)?.rtcState == 2 }
        // member() can return null until the join puts the user in the room, so ?. keeps the wait
        // going instead of throwing; the RTC state just above is awaited the same way.
        idleUntil { server.rooms.member(roomUuid, user.meetingUid)?.chatroomState == 2 }
        idleUntil { activity.viewModel.joinMeetingResultLiveData.value == true }
        // RoomContext.mRoomId is read without an instance, so this checks the process-wide room
        // that the activity joined.
        assertEquals(roomUuid, RoomContext.mRoomId)
        assertEquals(View.GONE, activity.binding.loading.visibility)
        // The user who created the instant meeting is expected to hold the host role in its room.
        assertEquals("host", server.rooms.member(roomUuid, user.meetingUid)!!.role)
        // the local member takes the big view
        idleUntil { activity.memberAdapter.bigSmall.big?.uuid == user.meetingUid }
        // The waits above ensure the adapter has already placed the local member in the big view
        // before its nickname label is read.
        val bigView = activity.findViewById<MemberVideoView>(R.id.bigView)
        assertEquals(user.nickname, bigView.findViewById<TextView>(R.id.tvBottomSmallNickName).text.toString())
        assertEquals("周例会", activity.binding.tvMeetingTitle.text.toString())
    }
}
