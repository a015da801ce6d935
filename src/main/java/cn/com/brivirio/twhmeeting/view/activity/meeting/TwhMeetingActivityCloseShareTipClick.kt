/*
 * Click handler for an image view in the meeting activity; it takes the tip view out of the share
 * container through the activity's binding.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.widget.ImageView


internal class TwhMeetingActivityCloseShareTipClick(private val activity: TwhMeetingActivity) :
    Function1<ImageView, Unit> {
    override fun invoke(it: ImageView) {
        // Removes the tip view from the share container, so it stays hidden for the rest of this
        // binding's life.
        activity.binding.llShareContainer.removeView(activity.binding.cslTip)
    }
}
