/*
 * Timeout handler that shows a warning toast first and then finishes the activity.
 */
package cn.com.brivirio.twhmeeting.meeting.view

class MeetingCountDownTimeoutAction(private val activity: BaseMeetingActivity<*>) :
    () -> Unit {
    override fun invoke() {
        activity.warmingToast("会议超时退出")
        activity.finish()
    }
}
