/*
 * Receives MediaProjection stop notifications; onStop only defers to the base class.
 */
package cn.com.brivirio.rtclib.core.room.delegate

import android.media.projection.MediaProjection

/**
 * 屏幕共享投影回调
 */
class ScreenShareProjectionCallback : MediaProjection.Callback() {

    override fun onStop() {
        super.onStop()

    }
}
