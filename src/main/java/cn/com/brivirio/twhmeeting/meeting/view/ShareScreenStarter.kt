/*
 * When invoked as a function, it installs a ShareScreenCallback built from the activity and the
 * start lambda on the activity's foreground-service delegate. It then launches the system
 * screen-capture consent intent through that delegate's launcher.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import android.content.Context
import android.media.projection.MediaProjectionManager

import cn.com.brivirio.rtclib.core.room.delegate.ScreenShareDelegate

internal class ShareScreenStarter(
  private val activity: BaseMeetingActivity<*>,
  private val start: (Boolean) -> Unit
) : () -> Unit {

  override fun invoke() {
    startScreenShare()
  }

  private fun startScreenShare() {
    val service: ScreenShareDelegate? = activity.foregroundService
    // A null service makes invoke do nothing, while a null launcher still leaves the callback
    // installed.
    service?.let {
      it.callbacks = ShareScreenCallback(activity, start)
      // Ask the user for screen capture permission through the delegate's launcher
      val manager = it.activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
      it.launcher?.launch(manager.createScreenCaptureIntent())
    }
  }
}
