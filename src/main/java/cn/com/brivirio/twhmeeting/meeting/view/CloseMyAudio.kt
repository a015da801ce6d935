/*
 * Closes the local microphone through the shared RTC controller, suspending until that returns.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.helper.RtcContext

private suspend fun closeMyAudio() {
    RtcContext.rtcController.closeMyAudio()
}
