/*
 * Hides the loading indicator on every emission; a null RoomParams stops there and leaves the
 * current screen open, while a value opens the meeting screen with it and then finishes the
 * current screen.
 */
package cn.com.brivirio.twhmeeting.view.activity

import androidx.lifecycle.Observer
import cn.com.brivirio.rtclib.core.room.data.RoomParams
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity

/** The meeting was entered by its number. */
const val CONFERENCE_TYPE_JOIN_MEETING = 1

/**
 * Opens the meeting screen once the meeting is entered, and closes the screen that entered it.
 */
class StartMeetingObserver(
    private val conferenceType: Int,
    private val activity: AppBaseActivity<*>
) : Observer<RoomParams?> {
    override fun onChanged(value: RoomParams?) {
        activity.hideLoading()
        value ?: return
        TwhMeetingActivity.open(activity, value)
        activity.finish()
    }
}
