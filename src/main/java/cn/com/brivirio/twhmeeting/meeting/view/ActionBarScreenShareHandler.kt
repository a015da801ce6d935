/*
 * Passes a screen-sharing flag to the meeting control bar's action bar adapter, acting as a
 * function object.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

class ActionBarScreenShareHandler(
        private val activity: BaseMeetingActivity<ViewDataBinding>
) : (Boolean) -> Unit {

    override fun invoke(sharing: Boolean) {
        activity.meetingControlBar.actionBarAdapter.changeScreenShareState(sharing)
    }
}
