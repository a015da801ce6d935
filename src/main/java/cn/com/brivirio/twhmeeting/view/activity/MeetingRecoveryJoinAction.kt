/*
 * Callback that shows the activity's loading state, then joins the given meeting through its
 * meetingViewModel.
 */
package cn.com.brivirio.twhmeeting.view.activity

import cn.com.brivirio.rtclib.data.MeetingItem

class MeetingRecoveryJoinAction(private val activity: HomeActivity, private val info: MeetingItem) :
    () -> Unit {
    override fun invoke() {
        activity.showLoading()
        activity.meetingViewModel.joinMeeting(info, null)
    }
}
