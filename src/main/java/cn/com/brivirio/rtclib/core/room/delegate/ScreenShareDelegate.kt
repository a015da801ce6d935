/*
 * Ties screen sharing to a meeting activity's lifecycle as a lifecycle observer. On create it
 * registers an activity-result launcher whose OK result starts the share through the RTC
 * controller and reports the outcome through callbacks. On first start it binds MeetingService,
 * and on destroy it unbinds and stops the share. The delegate must be added as an observer before
 * the activity starts, because result launchers cannot be registered after that.
 */
package cn.com.brivirio.rtclib.core.room.delegate

import android.app.Activity
import android.content.ComponentName
import android.content.ServiceConnection
import android.content.Intent
import android.os.IBinder

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import cn.com.brivirio.rtclib.helper.RtcContext
import cn.com.brivirio.twhmeeting.meeting.view.BaseMeetingActivity
import cn.com.brivirio.twhmeeting.service.MeetingService
import com.netease.yunxin.kit.roomkit.api.NECallback

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * 屏幕共享代理
 */
class ScreenShareDelegate(
    activity: BaseMeetingActivity<*>,
) : DefaultLifecycleObserver {

    private val clazz: Class<*> = MeetingService::class.java

    /**
     * Suspends until the RTC controller stops sharing; onDestroy calls it from a coroutine.
     */
    suspend fun stopScreenShare() = RtcContext.rtcController.stopScreenShare()

    /**
     * 屏幕共享配置设置 callback ，由外层自定义
     */
    var callbacks: ((giveUpMic: Boolean, AudioType: String) -> Unit)? = null
    val activity: ComponentActivity = activity

    var launcher: ActivityResultLauncher<Intent>? = null

    private var mServiceConnection: ScreenShareServiceConnection? = null

    override fun onCreate(owner: LifecycleOwner) {
        // Registration runs once per activity creation; launching launcher later shows the given
        // intent and sends its result to the callback below.
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result ->
                // The user's consent to the capture starts the share; its outcome goes to callbacks.
                val data = result.data?.takeIf { result.resultCode == Activity.RESULT_OK } ?: return@ActivityResultCallback
                // With no room context the share does not start and callbacks is never invoked.
                // Otherwise the first argument is true only for code 0, and a null msg becomes
                // empty.
                RtcContext.rtcController.getRoomContext()?.rtcController?.startScreenShare(data, ScreenShareProjectionCallback(),
                    NECallback { code, msg, _ -> callbacks?.invoke(code == 0, msg ?: "") })
            })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mServiceConnection?.let {
            activity.unbindService(it)
        }
        // NonCancellable detaches the coroutine from lifecycleScope, which is being cancelled at
        // destroy, so the stop still runs.
        owner.lifecycleScope.launch(NonCancellable) {
            stopScreenShare()
        }
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * A binding is made on the first start and kept until destroy; BIND_AUTO_CREATE creates MeetingService if it is not
     * already running.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (mServiceConnection != null) return
        val intent = Intent()
        intent.setClass(activity, clazz)
        mServiceConnection = ScreenShareServiceConnection()
        activity.bindService(
            intent,
            mServiceConnection!!,
            ComponentActivity.BIND_AUTO_CREATE
        )
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    inner class ScreenShareServiceConnection : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
        }
    }

}
