/*
 * Winds down the user's sharing state in order: it lowers the raised hand, stops screen sharing
 * through the foreground service, then stops whiteboard sharing.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

import cn.com.brivirio.rtclib.core.room.MeetingKit
import cn.com.brivirio.rtclib.core.room.delegate.ScreenShareDelegate
import cn.com.brivirio.rtclib.core.room.impl.NEWhiteBoardImpl
import cn.com.brivirio.rtclib.helper.MemberContext

class BaseMeetingActivityShutDown(
    private val activity: BaseMeetingActivity<ViewDataBinding>,
) {
    suspend fun shutDown(){
        MemberContext.lowerMyHand()
        // When the activity has no foreground service, the screen-share step is skipped and the
        // whiteboard step still runs.
        activity.foregroundService?.let {
            it.stopScreenShare()
        }
        MeetingKit.get()
        val neWhiteBoardService = NEWhiteBoardImpl
        neWhiteBoardService.stopWhiteboardShare()
    }
}
