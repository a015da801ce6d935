/*
 * Follows the device tilt through an OrientationEventListener created in onCreate and disabled in
 * onDestroy. When a reading settles in a new quadrant, the detector records it in currentType.
 * Unless lock is set, and only while system auto-rotate is on, it then asks the activity for
 * sensor portrait or sensor landscape. Dead bands between the quadrants keep small wobbles from
 * flipping the screen.
 */
package cn.com.brivirio.twhmeeting.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.OrientationEventListener

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import cn.com.brivirio.toolkit.S

/**
 * As a singleton, currentType, lock and the listener are shared by every activity that adds this
 * observer, and they persist between activities.
 */
object ScreenRotateDetector: DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // The owner must be an Activity; any other LifecycleOwner makes this cast throw
        // ClassCastException.
        val activity = owner as Activity
        mOrientationEventListener = object : OrientationEventListener(activity) {
            override fun onOrientationChanged(orientation: Int) {
                // ORIENTATION_UNKNOWN arrives when the device lies close to flat, so no quadrant
                // is chosen.
                if (orientation == ORIENTATION_UNKNOWN) return
                // Readings from 0 to 359 map to four bands separated by dead bands: 71–109 gives
                // 90, 161–199 gives 180, 251–289 gives 270, and below 20 or above 350 gives 0. For
                // example, 95 picks 90, while 45 or 300 leave everything as it was.
                when (orientation) {
                    in 20..70 -> {} // 过渡区间，保持当前方向
                    in 71 until 110 -> {
                        // Repeated readings in the same band stop here, so the log and the
                        // orientation request happen once per band change.
                        if (currentType == 90) return
                        currentType = 90
                        S.innerLog("切换横屏 90")
                        // While locked, currentType still follows the tilt but the screen
                        // orientation is left alone.
                        if (lock) return
                        // ACCELEROMETER_ROTATION defaults to 0 here, so a missing setting counts
                        // as auto-rotate off.
                        if (Settings.System.getInt(
                                activity.contentResolver,  // Get the value of auto_rotate: 1 means on, 0 means off
                                Settings.System.ACCELEROMETER_ROTATION,
                                0
                            ) == 1
                        ) {
                            // SENSOR_LANDSCAPE lets the sensor choose the landscape side, so the
                            // 90 and 270 bands request the same value.
                            activity.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        }
                    }
                    in 110..160 -> {}
                    in 161 until 200 -> {
                        // 竖屏 反向竖屏
                        if (currentType == 180) return
                        currentType = 180
                        S.innerLog("切换竖屏 180")
                        if (lock) return
                        if (Settings.System.getInt(
                                activity.contentResolver,  // Get the value of auto_rotate: 1 means on, 0 means off
                                Settings.System.ACCELEROMETER_ROTATION,
                                0
                            ) == 1
                        ) {
                            // The 180 band also requests SENSOR_PORTRAIT, leaving it to the sensor
                            // whether reverse portrait is used.
                            activity.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        }
                    }
                    in 200..250 -> {}
                    in 251 until 290 -> {
                        // 切换横屏 270
                        if (currentType == 270) return
                        currentType = 270
                        // In this band the lock check comes before the log, so a locked turn to
                        // 270 is not logged, unlike the other bands.
                        if (lock) return

                        S.innerLog("切换横屏 270")
                        if (Settings.System.getInt(
                                activity.contentResolver,  // Get the value of auto_rotate: 1 means on, 0 means off
                                Settings.System.ACCELEROMETER_ROTATION,
                                0
                            ) == 1
                        ) {
                            activity.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        }
                    }
                    in 290..350 -> {}

                    else -> {
                        // Because currentType starts at 0, the first upright reading changes
                        // nothing and requests no orientation.
                        if (currentType == 0) return
                        currentType = 0
                        S.innerLog("切换竖屏 0")
                        if (lock) return
                        if (Settings.System.getInt(
                                activity.contentResolver,  // Get the value of auto_rotate: 1 means on, 0 means off
                                Settings.System.ACCELEROMETER_ROTATION,
                                0
                            ) == 1
                        ) {
                            activity.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        }

                    }
                }

            }
        }
        // Without a usable orientation sensor the listener is built but never enabled.
        val canDetect= mOrientationEventListener!!.canDetectOrientation()
        if (canDetect) {
            mOrientationEventListener?.enable()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        S.innerLog("ScreenRotateDetector disable")
        // The listener is only disabled here, and this object keeps its reference until the next
        // onCreate replaces it.
        mOrientationEventListener?.disable()
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}


    /**
     * Public and never reset in onDestroy, so it keeps the last band across activities.
     */
    var currentType: Int = 0 // 0： 竖屏 90： 右侧横屏 180：反面竖屏 270：左侧横屏

    var lock: Boolean = false // false 非锁定
    private var mOrientationEventListener: OrientationEventListener? = null
}
