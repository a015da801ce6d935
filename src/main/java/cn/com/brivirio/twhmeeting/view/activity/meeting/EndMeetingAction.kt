/*
 * Zero-argument callback that asks the activity's view model to end the meeting.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

class EndMeetingAction(
    private val activity: TwhMeetingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.endMeeting()
    }
}
