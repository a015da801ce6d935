package cn.com.brivirio.toolkit

import android.content.Context
import androidx.arch.core.util.Function
import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.ContextUtil
import androidx.camera.lifecycle.ProcessCameraProvider
import cn.com.brivirio.toolkit.net.connection.NetworkObserver

/**
 * Supplies the ProcessCameraProvider for a CameraX and warns when the network drops.
 */
class TwhEngineCallback(private val context: Context) : Function<CameraX, ProcessCameraProvider>,
    NetworkObserver.Listener {


    override fun apply(input: CameraX): ProcessCameraProvider? {
        // The shared instance; its CameraX is private to the library, so input can't be set on it.
        val sAppInstance = ProcessCameraProvider.getInstance(context).get()
        // The returned application context is discarded.
        ContextUtil.getApplicationContext(context)
        return sAppInstance
    }

    override fun onConnectivityChange(isConnected: Boolean) {
        // Only loss of connectivity is shown; reconnecting shows nothing.
        if (!isConnected) {
            S.toastError(context, "当前无网络，请检查")
        }
    }
}
