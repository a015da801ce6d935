/*
 * Runs MeetingViewModel's reservation cycle and FileUploadRepository's feedback upload against the
 * shared backend, each as a newly signed-in user. Each step calls the view model, waits until its
 * LiveData holds a value, and then checks both the app's value and the backend's record. The
 * backend object is shared, so tests pick subjects and files by uid to stay apart.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingType
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.AppTestKit
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.idleUntil
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingQueryType
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The meeting and feedback calls of MeetingDataRepository and FileUploadRepository on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BackendJobsTest {
    private val backend = AppTestKit.server.backend

    @Test
    fun aReservedMeetingIsCreatedListedQueriedEditedAndCancelled() {
        val owner = AppTestKit.signedIn()
        val subject = "周会${owner.uid}"
        // The meeting starts one hour ahead (3,600,000 ms) and lasts 30 minutes (1,800,000 ms), so
        // it is a future reservation.
        val start = System.currentTimeMillis() + 3_600_000
        val meetings = MeetingViewModel()
        meetings.createNewMeeting(MeetingItem(subject = subject, password = "2468", type = MeetingType.SCHEDULE,
            reserveStartTime = start, reserveEndTime = start + 1_800_000), null)
        idleUntil("the reservation") { meetings.startMeetingLiveData.value != null }

        // Searching by a subject that includes the owner's uid leaves exactly one match once the
        // groups of rows are flattened.
        meetings.getMeetingInfoList(1, MeetingQueryType.MEETING_QUERY_TYPE_CURRENT, subject)
        idleUntil("the current list") { meetings.meetingReserveLiveData.value != null }
        val listed = meetings.meetingReserveLiveData.value!!.rows.flatMap { it.meetingRows }.single()
        assertEquals(subject, listed.subject)

        meetings.queryMeetingInfo(listed.meetingId)
        idleUntil("the meeting") { meetings.meetingItemLiveData.value != null }
        val item = meetings.meetingItemLiveData.value!!
        assertEquals(listed.meetingNum, item.meetingNum)
        item.subject = "$subject(改)"
        // The queried item is edited in place and saved back.
        meetings.saveMeetingInfo(item)
        idleUntil("the edit") { meetings.saveMeetingItemLiveData.value != null }
        // first of the pair is the success flag.
        assertEquals(true, meetings.saveMeetingItemLiveData.value!!.first)
        assertEquals("$subject(改)", backend.meetings.getValue(item.meetingId!!).subject)

        meetings.cancelMeeting(item.meetingId, item.type)
        idleUntil("the cancel") { meetings.cancelMeetingItemLiveData.value != null }
        assertEquals(true, meetings.cancelMeetingItemLiveData.value!!.first)
        assertEquals(4, backend.meetings.getValue(item.meetingId!!).state)
    }

    @Test
    fun feedbackGoesUpWithTwoPictures() {
        val user = AppTestKit.signedIn()
        // Two small byte files; only their bytes are compared, so they need not be real images.
        val pictures = listOf(byteArrayOf(1, 2, 3), byteArrayOf(4, 5, 6, 7)).mapIndexed { i, bytes ->
            File(app.cacheDir, "feedback$i.png").apply { writeBytes(bytes) }
        }
        var answer: ResultData<String>? = null
        // Each path is paired with the form field "imageFile".
        FileUploadRepository.commitFeedBack("画面卡顿", *pictures.map { it.path to "imageFile" }.toTypedArray()) {
            ok = { answer = it }
            fail = { answer = it }
        }
        idleUntil("the upload") { answer != null }

        // The server's desc serves as the failure message.
        assertEquals(answer!!.desc, 100001, answer!!.code)
        val feedback = backend.feedbacks.single { it.id == answer!!.data }
        assertEquals(user.uid, feedback.uid)
        assertEquals("画面卡顿", feedback.desc)
        // The contents are compared as lists, which compare by value and in order, so the pictures
        // must arrive in the order they were sent.
        assertArrayEquals(pictures.map { it.readBytes().toList() }.toTypedArray(), feedback.images.map { it.bytes.toList() }.toTypedArray())
    }
}
