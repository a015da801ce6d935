/*
 * Closes the local camera through the RTC controller, mirroring closeAudio with a different event
 * code and message.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

import cn.com.brivirio.rtclib.data.RtcUpdateEvent
import cn.com.brivirio.rtclib.helper.RtcContext

suspend fun BaseMeetingActivity<ViewDataBinding>.closeCamera() {
    val result = RtcContext.rtcController.closeMyCamera()
    if (result.isSuccess) {
        updateRadioState(RtcUpdateEvent(2, false))
    } else {
        // On failure, radio state is left untouched.
        errorToast("关闭视频失败")
    }
}
