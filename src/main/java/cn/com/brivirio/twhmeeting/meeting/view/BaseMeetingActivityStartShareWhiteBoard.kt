/*
 * Whiteboard share entry action: it acts only when the room context reports another whiteboard
 * share, then runs the enter callback and marks the activity as on the whiteboard page.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

import cn.com.brivirio.rtclib.helper.RoomContext

class BaseMeetingActivityStartShareWhiteBoard(
    private val enter: BaseMeetingActivity.EnterShare?,
    private val activity: BaseMeetingActivity<ViewDataBinding>,
) : () -> Unit {
    override fun invoke() {
        if (RoomContext.hasOtherWhiteBoardSharing()) {
            enter?.invoke()
            // The flag is set even when the enter callback is null.
            activity.inWhiteBoardSharePage = true
        }
    }
}
