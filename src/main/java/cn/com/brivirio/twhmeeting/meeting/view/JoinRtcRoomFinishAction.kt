/*
 * Function object that ends the meeting screen by calling the activity's finish when invoked, with
 * nothing else done first.
 */
package cn.com.brivirio.twhmeeting.meeting.view

class JoinRtcRoomFinishAction(private val activity: BaseMeetingActivity<*>) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
