/*
 * Only when someone else is sharing their screen does this invoke the optional enter callback and
 * set the activity's inScreenSharePage flag.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.helper.RoomContext

private class ToggleShareScreen(
    private val enter: BaseMeetingActivity.EnterShare?,
    private val activity: BaseMeetingActivity<*>
) : () -> Unit {
    override fun invoke() {
        if (RoomContext.hasOtherShareScreen()) {
            enter?.invoke()
            activity.inScreenSharePage = true
        }
    }
}
