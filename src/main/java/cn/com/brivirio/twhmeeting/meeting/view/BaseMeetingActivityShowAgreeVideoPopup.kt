/*
 * Agree action for the video popup, which calls the activity's video toggle with false and true.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

class BaseMeetingActivityShowAgreeVideoPopup(
    private val activity: BaseMeetingActivity<ViewDataBinding>,
) : () -> Unit {
    override fun invoke() {
        activity.toggleMyVideo(false, true)
    }
}
