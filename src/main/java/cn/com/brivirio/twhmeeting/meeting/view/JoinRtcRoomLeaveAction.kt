/*
 * Function object that asks the activity's view model to leave the room. It does not finish the
 * activity itself.
 */
package cn.com.brivirio.twhmeeting.meeting.view

class JoinRtcRoomLeaveAction(private val activity: BaseMeetingActivity<*>) : () -> Unit {
    override fun invoke() {
        activity.viewModel.leaveRoom()
    }
}
