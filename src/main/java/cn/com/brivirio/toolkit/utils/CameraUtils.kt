/*
 * Holds a private camera2 StateCallback that only logs open, disconnect and error events with the
 * device id or error code through S.log. Nothing in this object opens a camera with it.
 */
package cn.com.brivirio.toolkit.utils

import android.hardware.camera2.CameraDevice
import cn.com.brivirio.toolkit.S

object CameraUtils {

    private val stateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {

        override fun onDisconnected(cameraDevice: CameraDevice) {
            S.log("CameraDevice onDisconnected " + cameraDevice.id)
        }

        override fun onError(cameraDevice: CameraDevice, errorCode: Int) {
            S.log("CameraDevice onError $errorCode")
        }

        override fun onOpened(cameraDevice: CameraDevice) {
            S.log("CameraDevice onOpened " + cameraDevice.id)
        }
    }
}
