/*
 * Opens the local microphone through the RTC controller, then either updates the activity's audio
 * state or shows an error toast, depending on the result.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

import cn.com.brivirio.rtclib.data.RtcUpdateEvent
import cn.com.brivirio.rtclib.helper.RtcContext

suspend fun openMyAudio(activity: BaseMeetingActivity<ViewDataBinding>) {
    val result = RtcContext.rtcController.openMyAudio()
    if (result.isSuccess) {
        // Only a successful open reaches this line, which passes an RtcUpdateEvent built from 1
        // and true. On failure the activity's state is left untouched.
        activity.updateRadioState(RtcUpdateEvent(1, true))
    } else {
        activity.errorToast("打开音频失败")
    }
}
