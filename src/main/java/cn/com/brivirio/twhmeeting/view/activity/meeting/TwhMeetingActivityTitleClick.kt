/*
 * Click handler on the meeting title text view. It runs the same single action as the member-count
 * click.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import androidx.appcompat.widget.AppCompatTextView

internal class TwhMeetingActivityTitleClick(private val activity: TwhMeetingActivity) :
    Function1<AppCompatTextView, Unit> {
    override fun invoke(it: AppCompatTextView) {
        // Opens the same popup as the other meeting-info view.
        activity.showMeetingInfoPopupView()
    }
}
