/*
 * Implements Runnable with a run body containing no statements.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

class MeetingMemberActionRunnable : Runnable {
    override fun run() {

    }
}
