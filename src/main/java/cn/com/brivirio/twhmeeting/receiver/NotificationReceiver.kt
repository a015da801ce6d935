/*
 * Reacts to the broadcasts NotifyService sends. When the stop flag is set, it resumes meeting
 * audio. When the ticker text marks an audio or video call, it closes the local microphone and
 * camera, pauses meeting audio and posts PhoneCallEvent(2) on the default EventBus. The RTC calls
 * run in this receiver's own coroutine scope, while the event is posted straight from onReceive.
 */
package cn.com.brivirio.twhmeeting.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import cn.com.brivirio.rtclib.helper.RtcContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.meeting.data.enums.PhoneCallEvent
import cn.com.brivirio.twhmeeting.service.NotifyService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class NotificationReceiver : BroadcastReceiver() {
    /**
     * SupervisorJob keeps one failed launch from cancelling later ones. Main.immediate starts the
     * block without re-dispatch when already on the main thread.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onReceive(context: Context?, intent: Intent?) {
        S.innerLog("微信语音聊天 ")
        val bundle = intent!!.extras
        // The stop flag is checked before the text, so any removal broadcast resumes audio
        // whatever its ticker says.
        if (bundle?.getBoolean(NotifyService.KEY_STOP_CHAT) == true) {
            scope.launch {
                RtcContext.resumeMeetingAllAudio()
            }
            return
        } else {
            val value = bundle?.getString(NotifyService.KEY_TICKERTEXT)
            // A missing ticker, or one containing neither marker, ends here with no RTC change and
            // no event.
            if (value == null || (!value.contains(NotifyService.TICKER_CONTENT_AUDIO) && !value.contains(NotifyService.TICKER_CONTENT_VIDEO))) {
                return
            }
            scope.launch {
                RtcContext.rtcController.closeMyAudio()
                RtcContext.rtcController.closeMyCamera()
                RtcContext.pauseMeetingAllAudio()
            }
            EventBus.getDefault().post(PhoneCallEvent(2))
        }
        S.innerLog("微信语音聊天 send")
    }
}
