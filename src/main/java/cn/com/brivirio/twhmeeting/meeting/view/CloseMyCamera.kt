/*
 * Closes the local camera through the shared RTC controller, suspending until that returns.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.helper.RtcContext

internal suspend fun closeMyCamera() {
    RtcContext.rtcController.closeMyCamera()
}
