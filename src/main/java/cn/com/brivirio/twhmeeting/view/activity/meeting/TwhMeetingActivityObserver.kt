/*
 * One LiveData observer class serves five activity sources, and classId chooses the handler. Id 0
 * passes touch events to the action bar, 1 and 2 show success and error toasts, 3 sets the control
 * bar's audio state, and any other id sets its video state.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.view.MotionEvent

import androidx.lifecycle.Observer

class TwhMeetingActivityObserver(private val activity: TwhMeetingActivity, private val classId: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (classId) {
            // Each cast must match the value type of the observed source, or it throws
            // ClassCastException.
            0 -> activity.handleActionBarViewStatus(it as MotionEvent)
            1 -> activity.successToast(it as String)
            2 -> activity.errorToast(it as String)
            3 -> activity.meetingControlBar.changeAudioState(it as Boolean)
            else -> activity.meetingControlBar.changeVideoState(it as Boolean)
        }

    }
}
