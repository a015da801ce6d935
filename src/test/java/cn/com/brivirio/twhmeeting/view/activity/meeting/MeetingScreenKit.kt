/*
 * Drives the app's own view model and meeting activity against the stub server, so each
 * meeting-screen test starts from a real room. started or joined asks MeetingViewModel for a room
 * and waits for its RoomParams. open hands those params to TwhMeetingActivity and waits until the
 * local member is in the RTC channel. close tears that screen down again, and the controller field
 * is the only state the two share. The other helpers seed the backend with users, companies and
 * reserved meetings, call the room server's HTTP API as another member's client, and find views on
 * the screen.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.view.View
import android.view.ViewGroup
import cn.com.brivirio.rtclib.core.room.data.RoomParams
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingOption
import cn.com.brivirio.rtclib.data.MeetingType
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.bindable
import cn.com.brivirio.twhmeeting.AppTestKit.idleUntil
import cn.com.brivirio.twhmeeting.AppTestKit.newPhone
import cn.com.brivirio.twhmeeting.AppTestKit.nextStarted
import cn.com.brivirio.twhmeeting.AppTestKit.server
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import cn.com.brivirio.twhmeeting.service.MeetingService
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOptionType
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import stubs.server.Backend
import java.net.HttpURLConnection
import java.net.URL

/** The meeting screen as the app reaches it, and the other members' clients: shared by the meeting-screen job tests. */
object MeetingScreenKit {
    /** The screen [open] built last; [close] destroys it. */
    var controller: ActivityController<TwhMeetingActivity>? = null

    /** Start meeting: the instant meeting is created on the server and its room joined. */
    fun started(option: MeetingOption = MeetingOption(null, null), password: String = ""): RoomParams {
        val meetings = MeetingViewModel()
        meetings.createNewMeeting(
            MeetingItem().apply { type = MeetingType.IMMEDIATELY_RANDOM; subject = "周例会"; this.password = password }, option
        )
        // The view model answers asynchronously through startMeetingLiveData, so the main looper
        // is run until a value arrives; that value is the room the screen will open.
        idleUntil("the new meeting") { meetings.startMeetingLiveData.value != null }
        return meetings.startMeetingLiveData.value!!
    }

    /** Join meeting: by its number and password. */
    fun joined(meeting: Backend.Meeting): RoomParams {
        val meetings = MeetingViewModel()
        meetings.joinMeetingByNum(MeetingItem().apply { meetingNum = meeting.num; password = meeting.password }, MeetingOption(null, null))
        idleUntil("the joined meeting") { meetings.startMeetingLiveData.value != null }
        return meetings.startMeetingLiveData.value!!
    }

    /** The screen the app opens once the room is joined, up to its own join of the RTC channel. */
    fun open(params: RoomParams): TwhMeetingActivity {
        bindable(MeetingService::class.java)
        TwhMeetingActivity.open(app, params)
        // TwhMeetingActivity.open starts the screen through the application, and nextStarted takes
        // that started intent, so Robolectric builds the activity from the intent the app itself
        // sent; setup runs it through create, start and resume.
        val controller = Robolectric.buildActivity(TwhMeetingActivity::class.java, nextStarted()).setup()
        this.controller = controller
        // The action bar must have children as well, because optionView finds buttons by adapter
        // position and needs their views bound.
        idleUntil("the RTC channel") { RoomContext.localMember?.isInRtcChannel == true && controller.get().binding.rvActionBar.childCount > 0 }
        return controller.get()
    }

    fun close() {
        // Only a screen not yet destroyed is walked through pause, stop and destroy, so a test
        // that already finished its activity gets no second destroy.
        controller?.takeIf { !it.get().isDestroyed }?.pause()?.stop()?.destroy()
    }

    /** A meeting [owner] reserved, [invitee] invited, the owner hosting it from their own client. */
    fun reserved(invitee: Backend.User, owner: Backend.User = companyUser()): Pair<Backend.Meeting, Backend.User> {
        // The reservation spans from now for 3,600,000 ms, one hour, so the meeting is current for
        // the whole test.
        val now = System.currentTimeMillis()
        return server.backend.reserveMeeting(owner.phone, "评审会", now, now + 3_600_000, listOf(invitee.phone)) to owner
    }

    /**
     * Each call creates a new company and adds a fresh phone number to it, so users made in
     * different tests or calls never share an account.
     */
    fun companyUser(): Backend.User = server.backend.addToCompany(server.backend.createCompany("协作公司"), newPhone())

    /** What the client of [user] asks of the room server, answered with [code]. */
    fun roomApi(user: Backend.User, method: String, path: String, body: String? = null, code: Int = 0) {
        // The request goes straight to the stub room server with the member's meetingUid and
        // meetingPwd as headers, which lets a test act as that member's own client without going
        // through the app.
        val call = URL("${server.baseUrl}/scene/apps/twhmeeting/$path").openConnection() as HttpURLConnection
        call.requestMethod = method
        call.setRequestProperty("user", user.meetingUid)
        call.setRequestProperty("token", user.meetingPwd)
        call.setRequestProperty("Content-Type", "application/json")
        if (body != null) {
            call.doOutput = true
            call.outputStream.use { it.write(body.toByteArray()) }
        }
        val answer = call.inputStream.reader().readText()
        // The JSON answer must carry the expected code, 0 unless a test passes another; a failed
        // check prints the whole answer.
        assertTrue(answer, answer.contains("\"code\":$code"))
    }

    /**
     * The stub server's record of user in the current room; the !! fails the test at once if the
     * user is no member.
     */
    fun me(user: Backend.User) = server.rooms.member(RoomContext.mRoomId, user.meetingUid)!!

    /** The mic button turns the mic on, in the room and (once the room tells it) on the screen. */
    fun micOn(activity: TwhMeetingActivity, user: Backend.User) {
        optionView(activity, MeetingActionBarOptionType.OPTION_TYPE_AUDIO).performClick()
        // Both sides are awaited: the server's audioOn and the client's local member flag, which
        // follows only once the room reports the change.
        idleUntil("the mic on") { me(user).audioOn && RoomContext.localMember?.isAudioOn == true }
    }

    /** The action bar's button of the option [type]. */
    fun optionView(activity: TwhMeetingActivity, type: MeetingActionBarOptionType): View {
        // The button's adapter position is the index of its option in the adapter's data; an
        // absent type gives -1, and the !! below then fails.
        val index = activity.meetingControlBar.actionBarAdapter.data.indexOfFirst { it.optionType == type }
        return activity.binding.rvActionBar.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** [view] and every view below it. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
