/*
 * Re-reports the current whiteboard sharer to the activity, passing true and null. It does nothing
 * when RoomContext holds no sharing member.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

import cn.com.brivirio.rtclib.helper.RoomContext

class WhiteBoardSharingChangedAction(private val activity: BaseMeetingActivity<ViewDataBinding>) :
    () -> Unit {
    override fun invoke() {
        RoomContext.memberWhiteBoardSharing?.let {
            activity.onWhiteBoardChanged(it, true, null)
        }
    }
}
