/*
 * Closes local audio through the RTC controller and updates the activity's state only when that
 * call succeeds.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

import cn.com.brivirio.rtclib.data.RtcUpdateEvent
import cn.com.brivirio.rtclib.helper.RtcContext

suspend fun BaseMeetingActivity<ViewDataBinding>.closeAudio() {
    val result = RtcContext.rtcController.closeMyAudio()
    if (result.isSuccess) {
        updateRadioState(RtcUpdateEvent(1, false))
    } else {
        // On failure, state is left untouched.
        errorToast("关闭音频失败")
    }
}
