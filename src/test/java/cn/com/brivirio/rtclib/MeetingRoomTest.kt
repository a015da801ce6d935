/*
 * Drives the app's meeting layer end to end against an in-process StandInServer under Robolectric.
 * Each test enters a room through enterRoom, then has the server act as other members or the
 * backend. It checks both the server's records and what the app's room listener stored in heard
 * and ended. Asynchronous work is awaited by pumping the paused main looper in waitFor. Suspending
 * meeting calls run on the main dispatcher through call.
 */
package cn.com.brivirio.rtclib

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import cn.com.brivirio.rtclib.core.room.MeetingKit
import cn.com.brivirio.rtclib.core.room.callback.HostInviteListener
import cn.com.brivirio.rtclib.core.room.callback.MeetingCustomMessageCallback
import cn.com.brivirio.rtclib.core.room.data.MeetingControl
import cn.com.brivirio.rtclib.core.room.data.MeetingReply
import cn.com.brivirio.toolkit.utils.GsonUtils
import cn.com.brivirio.rtclib.data.MeetingParams
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.RtcContext
import cn.com.brivirio.rtclib.helper.State
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatTextMessage
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListenerAdapter
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.api.NERtcWrapper
import com.netease.yunxin.kit.roomkit.impl.rtc.NERtcCallbackWrapper
import com.tencent.mmkv.MMKV
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Backend
import stubs.server.RoomServer
import stubs.server.StandInServer

/** The app's member in a room of the stand-in room server, through rtclib, the room SDK copy and the IM/RTC stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeetingRoomTest {

    private lateinit var server: StandInServer
    private lateinit var host: Backend.User
    /**
     * A fresh id for every test, since JUnit makes a new instance per test method. It is "room-"
     * plus the first 8 characters of a random UUID.
     */
    private val roomUuid = "room-" + UUID.randomUUID().toString().take(8)

    /** What the app's room listener heard. */
    private val heard = mutableListOf<String>()
    /**
     * Every end reason the listener received, in order; tests expect exactly one.
     */
    private val ended = mutableListOf<NERoomEndReason>()
    /** The remote uids the RTC engine reported as joined. */
    private val rtcJoined = mutableListOf<Long>()

    /**
     * Attached to each RTC engine by rtcHook, it records every reported remote join in rtcJoined.
     */
    private val rtcCallback = object : NERtcCallbackWrapper() {
        override fun onUserJoined(uid: Long, info: com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo?) {
            rtcJoined += uid
        }
    }
    /**
     * Added in setUp before any engine exists, so the callback is in place from an engine's first
     * event. It attaches to every engine initialized while the hook is registered.
     */
    private val rtcHook = object : NEGlobalEventListener {
        override fun afterRtcEngineInitialize(roomUuid: String, rtcWrapper: NERtcWrapper) = rtcWrapper.addRtcCallback(rtcCallback)
    }

    @Before
    fun setUp() {
        // the setting that points room.example at the stand-in is read once: the server comes first
        server = StandInServer.shared()
        // The app's MMKV store and APP_CONTEXT are set up with the Robolectric application before
        // any meeting code runs.
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        TwhMeeting.APP_CONTEXT = app
        val company = server.backend.createCompany("测试企业")
        // Gives each run a new 11-digit number, for example "139" plus 12345678 gives
        // "13912345678", so each test has its own user. The room created next is owned by that
        // user.
        host = server.backend.addToCompany(company, "139" + (10_000_000..99_999_999).random())
        server.rooms.create(roomUuid, "周会", host.meetingUid, "")
        NERoomKit.getInstance().addGlobalEventListener(rtcHook)
    }

    @After
    fun tearDown() {
        // NERoomKit.getInstance() outlives the test. Without this removal, engines of later tests
        // would still feed this instance's rtcJoined.
        NERoomKit.getInstance().removeGlobalEventListener(rtcHook)
        // Leaves only if a room context remains; tests that ended the room have already cleared
        // it.
        RoomContext.getNERoomContext()?.let { context -> call { RoomContext.roomService.leaveRoom() } }
    }

    /** Runs the main looper (and its clock) until [done], or fails after [seconds]. */
    private fun waitFor(what: String, seconds: Long = 15, done: () -> Boolean) {
        // The timeout counts wall-clock time, while idleFor advances the main looper's Robolectric
        // clock. The real 5 ms sleep lets OkHttp and server threads progress between rounds. done
        // is checked first, so an already-met condition returns without idling.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    /** Runs a suspending call of the meeting layer on the main thread and waits for its result. */
    private fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        // Dispatchers.Main is the paused Robolectric main looper, so the block runs only while
        // waitFor idles it. runCatching keeps a failure for the test thread.
        CoroutineScope(Dispatchers.Main).launch { result = runCatching { block() } }
        waitFor("the call") { result != null }
        // getOrThrow rethrows the call's exception here on the test thread, so the test fails with
        // it.
        return result!!.getOrThrow()
    }

    /** The app's way in: log the room-kit account in, join the meeting's room, listen to it, join its RTC channel. */
    private fun enterRoom(roomUuid: String = this.roomUuid) {
        var loggedIn: Boolean? = null
        // Logs in with the host user's meeting uid and password, then waits for the callback's
        // success flag.
        TwhMeeting.instance.rtcImpl.initialize(host.meetingUid, host.meetingPwd) { loggedIn = it }
        waitFor("login") { loggedIn != null }
        assertTrue(loggedIn!!)
        var joined: State<Void>? = null
        val params = MeetingParams().apply { meetingId = roomUuid; displayName = "主持人" }
        // The display name set here is what later tests expect back as this member's name.
        TwhMeeting.instance.rtcImpl.joinMeeting(params, null) { joined = it }
        waitFor("join") { joined != null }
        assertTrue("$joined", joined is State.Success)
        // The listener is added only after the join, so members present before it never appear in
        // heard. Each callback appends a string such as "audio guest-1 off by <uid>" or "role
        // <uid> member -> cohost".
        RoomContext.getNERoomContext()!!.addRoomListener(object : NERoomListenerAdapter() {
            override fun onMemberJoinRoom(members: List<NERoomMember>) {
                heard += members.map { "join ${it.uuid}" }
            }

            override fun onMemberJoinRtcChannel(members: List<NERoomMember>) {
                heard += members.map { "rtc ${it.uuid}" }
            }

            override fun onMemberAudioMuteChanged(member: NERoomMember, mute: Boolean, operateBy: NERoomMember?) {
                heard += "audio ${member.uuid} ${if (mute) "off" else "on"} by ${operateBy?.uuid}"
            }

            override fun onMemberRoleChanged(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole) {
                heard += "role ${member.uuid} ${oldRole.name} -> ${newRole.name}"
            }

            override fun onRoomEnded(reason: NERoomEndReason) {
                ended += reason
            }

            override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) {
                // Records only text messages, as "chat <nick>: <text>".
                heard += messages.filterIsInstance<NERoomChatTextMessage>().map { "chat ${it.fromNick}: ${it.text}" }
            }
        })
        var rtc: Int? = null
        // The RTC channel is joined last, so the listener already hears rtc events; code 0 is the
        // success the test demands.
        RoomContext.getNERoomContext()!!.rtcController.joinRtcChannel { code, _, _ -> rtc = code }
        waitFor("RTC channel") { rtc != null }
        assertEquals(0, rtc)
    }

    @Test
    fun hostSeesAJoiningMemberMutesItAndEndsTheRoomForAll() {
        enterRoom()
        assertEquals(roomUuid, RoomContext.mRoomId)
        assertTrue(MemberContext.isSelfHost())
        // With the RTC channel joined, the engine's volume-indication call must return 0.
        assertEquals(0, RtcContext.rtcController.enableAudioVolumeIndication(true, 200))

        val guest = server.rooms.join(roomUuid, "guest-1", "访客")
        // Waits for the RTC step, the later of the guest's two joins. By then both the join string
        // and the rtc string must be in heard.
        waitFor("the guest in the RTC channel") { RoomContext.getMember("guest-1")?.isInRtcChannel == true }
        assertEquals("访客", RoomContext.getMember("guest-1")!!.name)
        assertTrue(heard.containsAll(listOf("join guest-1", "rtc guest-1")))
        // rtcJoined must hold exactly the guest's uid, so the engine reported no other remote
        // user.
        assertEquals(listOf(guest.rtcUid), rtcJoined)

        server.rooms.setStream(roomUuid, "guest-1", "audio", true)
        waitFor("the guest's audio on") { RoomContext.getMember("guest-1")?.isAudioOn == true }
        // muteMemberAudio has changed the guest's state on the server by the time it returns, so
        // that check needs no wait. The local member changes only after the pushed event, which
        // names this host as the operator.
        val mute = call { RtcContext.rtcController.muteMemberAudio("guest-1") }
        assertTrue(mute.message, mute.isSuccess)
        assertFalse(server.rooms.member(roomUuid, "guest-1")!!.audioOn)
        waitFor("the guest's audio off") { RoomContext.getMember("guest-1")?.isAudioOn == false }
        assertTrue(heard.contains("audio guest-1 off by ${host.meetingUid}"))

        // Ending the room itself is reported once as LEAVE_BY_SELF and clears the room context, so
        // tearDown has nothing to leave.
        val end = call { RoomContext.roomService.endRoom() }
        assertTrue(end.message, end.isSuccess)
        assertTrue(server.rooms.room(roomUuid)!!.closed)
        assertEquals(listOf(NERoomEndReason.LEAVE_BY_SELF), ended)
        assertNull(RoomContext.getNERoomContext())
    }

    /** A call to the room server made by another room-kit member (its meeting account's password is its token). */
    private fun roomServer(user: Backend.User, method: String, path: String, body: String? = null) {
        // path is appended to the test app's rooms URL on the server. The user and token headers
        // authenticate as the given member, with its meetingPwd serving as the token.
        val request = Request.Builder().url("${server.baseUrl}/scene/apps/twhmeeting/v1/rooms/$path")
            .header("user", user.meetingUid).header("token", user.meetingPwd)
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        // Runs synchronously on the test thread and fails with the response body if the status
        // isn't 2xx; use closes the response.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
    }

    @Test
    fun aHostsChangesToTheAppsMemberReachItWithTheirOperator() {
        // Here owner owns the room, and host is an ordinary member admitted to it despite its
        // name.
        val owner = server.backend.addToCompany(server.backend.createCompany("另一企业"), "137" + (10_000_000..99_999_999).random())
        val room = "room-" + UUID.randomUUID().toString().take(8)
        server.rooms.create(room, "评审会", owner.meetingUid, "")
        server.rooms.admit(room, host.meetingUid)
        // The owner joins the room itself before the app enters.
        roomServer(owner, "POST", "$room/entry", """{"userName":"主持人","role":""}""")
        enterRoom(room)
        assertFalse(MemberContext.isSelfHost())
        assertTrue(call { RtcContext.rtcController.openMyAudio() }.isSuccess)

        // Deleting the app's audio stream on the server as owner turns the app's audio off, and
        // the pushed event names owner as the operator.
        roomServer(owner, "DELETE", "$room/members/${host.meetingUid}/streams/audio")
        waitFor("my audio off") { heard.contains("audio ${host.meetingUid} off by ${owner.meetingUid}") }
        assertFalse(RoomContext.localMember!!.isAudioOn)

        // The role change to cohost must reach the app as a change from member and make
        // isSelfCoHost true.
        roomServer(owner, "PUT", "$room/members/${host.meetingUid}", """{"role":"cohost"}""")
        waitFor("my new role") { heard.contains("role ${host.meetingUid} member -> cohost") }
        assertTrue(MemberContext.isSelfCoHost())
    }

    @Test
    fun anEventAfterALostOneBringsTheRoomSnapshot() {
        enterRoom()
        val room = server.rooms.room(roomUuid)!!
        // the server changes the room with an event the app never receives
        synchronized(server) {
            room.sequence++
            room.properties["topic"] = RoomServer.Prop("季度复盘")
        }
        // The guest's join carries the next number. Given the gap, the app can learn the topic
        // only from the snapshot, and it must still apply the join.
        server.rooms.join(roomUuid, "guest-2", "访客")
        waitFor("the snapshot") { RoomContext.roomService.getRoomProperties()["topic"] == "季度复盘" }
        assertNotNull(RoomContext.getMember("guest-2"))
        assertTrue(heard.contains("join guest-2"))
    }

    @Test
    fun myAudioIsSentToTheServerOnUnmuteAndAfterwardsOnMute() {
        enterRoom()
        // Unmuting reaches the server before the call returns, so the server is checked at once
        // and the local flag is awaited. Muting is the reverse: the local flag first, the server
        // awaited.
        val open = call { RtcContext.rtcController.openMyAudio() }
        assertTrue(open.message, open.isSuccess)
        assertTrue(server.rooms.member(roomUuid, host.meetingUid)!!.audioOn)
        waitFor("my audio on") { RoomContext.localMember!!.isAudioOn }

        val close = call { RtcContext.rtcController.closeMyAudio() }
        assertTrue(close.message, close.isSuccess)
        assertFalse(RoomContext.localMember!!.isAudioOn)
        waitFor("the server's audio off") { !server.rooms.member(roomUuid, host.meetingUid)!!.audioOn }
    }

    @Test
    fun chatGoesBothWaysAndASentFileIsServedAtItsUrl() {
        enterRoom()
        val guest = server.rooms.join(roomUuid, "guest-3", "访客")
        MeetingKit.get().joinChatroom(roomUuid)
        // Waits until the server records chatroomState 2 for the app's member before anything is
        // sent.
        waitFor("the chatroom") { server.rooms.member(roomUuid, host.meetingUid)!!.chatroomState == 2 }
        val chat = MeetingKit.get().getChatVM(roomUuid)
        val text = call { chat.sendBroadcastTextMessage("大家好") }
        assertTrue(text.message, text.isSuccess)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "纪要.txt").apply { writeText("会议纪要") }
        // "msg-1" is the message id given to sendFileMessage. The file holds known text to compare
        // with what its URL serves.
        val sent = call { chat.sendFileMessage("msg-1", file.path) }
        assertTrue(sent.message, sent.isSuccess)
        // Copies the guest's received list under the server's lock. Notifications are skipped, so
        // only the two chat messages remain, text before file.
        val received = synchronized(server) { guest.received.filter { it["msgType"] != "notification" }.toList() }
        assertEquals(listOf("text", "file"), received.map { it["msgType"] })
        assertEquals("大家好", received[0]["content"])
        // Fetches the attachment's URL and expects the file's exact text back.
        assertEquals("会议纪要", URL((received[1]["attachment"] as Map<*, *>)["url"] as String).readText())

        server.rooms.sendChat(roomUuid, "guest-3", "收到")
        // Chat sent from the server reaches the app's listener under the guest's nickname.
        waitFor("the guest's message") { heard.contains("chat 访客: 收到") }
    }

    @Test
    fun aHostsInviteToSpeakReachesTheMemberAndItsRefusalGoesBack() {
        enterRoom()
        val guest = server.rooms.join(roomUuid, "guest-4", "访客", role = "cohost")
        val invites = mutableListOf<String?>()
        // Records only inviteMic; the other host-invite callbacks do nothing here.
        val callback = MeetingCustomMessageCallback(object : HostInviteListener {
            override fun agreeMic() {}
            override fun agreeVideo() {}
            override fun inviteMic(memberUuid: String?) {
                invites += memberUuid
            }
            override fun inviteVideo(memberUuid: String?) {}
            override fun inviteWBInteractive() {}
        })
        // A bare LifecycleOwner whose registry never moves; the test calls onCreate and onDestroy
        // on the callback itself.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        callback.onCreate(owner)
        // The guest sends custom cmd 99 to the app's member, carrying MeetingControl(1, "guest-4")
        // as JSON.
        server.rooms.sendCustom(roomUuid, "guest-4", host.meetingUid, 99, GsonUtils.toJson(MeetingControl(1, "guest-4")))
        waitFor("the invite") { invites.isNotEmpty() }
        assertEquals(listOf("guest-4"), invites)

        // The refusal goes back to guest-4 as cmd 99 from the app's uid, reusing the value 1. It
        // carries a MeetingReply with the display name set in enterRoom.
        RoomContext.rejectHostInvite(1, "guest-4")
        waitFor("the refusal") { synchronized(server) { guest.received.any { it["cmd"] == 99 } } }
        val reply = synchronized(server) { guest.received.first { it["cmd"] == 99 } }
        assertEquals(host.meetingUid, reply["from"])
        assertEquals(MeetingReply(1, "主持人"), GsonUtils.fromJson(MeetingReply::class.java, reply["message"] as String))
        callback.onDestroy(owner)
    }

    @Test
    fun theRoomEndsForTheAppWhenTheBackendClosesIt() {
        enterRoom()
        // The backend closing the room ends it for the app with CLOSE_BY_BACKEND and clears the
        // app's room context.
        server.rooms.end(roomUuid)
        waitFor("the end") { ended.isNotEmpty() }
        assertEquals(listOf(NERoomEndReason.CLOSE_BY_BACKEND), ended)
        assertNull(RoomContext.getNERoomContext())
    }
}
