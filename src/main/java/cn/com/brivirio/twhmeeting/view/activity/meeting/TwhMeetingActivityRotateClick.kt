/*
 * Click handler that reads the current configuration and requests the other orientation.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.widget.ImageView

internal class TwhMeetingActivityRotateClick(private val activity: TwhMeetingActivity) :
    Function1<ImageView, Unit> {
    override fun invoke(it: ImageView) {
        // toggle between portrait and landscape
        activity.requestedOrientation = if (activity.resources.configuration.orientation
            == Configuration.ORIENTATION_LANDSCAPE)
            // For example, a configuration that reports landscape requests portrait, while
            // portrait, square or undefined all request landscape.
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}
