/*
 * Click handler on an image view whose only job is to call the activity's enterPipMode.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import androidx.appcompat.widget.AppCompatImageView

internal class TwhMeetingActivityPictureInPictureClick(private val activity: TwhMeetingActivity) :
    Function1<AppCompatImageView, Unit> {
    override fun invoke(it: AppCompatImageView) {
        // Goes into picture-in-picture mode.
        activity.enterPipMode()
    }
}
