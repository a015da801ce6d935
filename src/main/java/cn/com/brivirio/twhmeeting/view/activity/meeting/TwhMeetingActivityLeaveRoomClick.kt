/*
 * Click handler on a text view that leaves the whole leave-room step to the activity's popup.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import androidx.appcompat.widget.AppCompatTextView

internal class TwhMeetingActivityLeaveRoomClick(private val activity: TwhMeetingActivity) :
    Function1<AppCompatTextView, Unit> {
    override fun invoke(it: AppCompatTextView) {
        // Asks the user to confirm before leaving.
        activity.showLeaveRoomPopupView()
    }
}
