/*
 * A Runnable around one call: each time it runs, the activity's member adapter redraws the tile of
 * RoomContext.localMember.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.rtclib.helper.RoomContext

class TwhMeetingActivityLocalVideoRefresh(private val activity: TwhMeetingActivity) : Runnable {
    /**
     * Redraws the local member's video tile.
     */
    override fun run() {
        activity.memberDataManager.adapter.updateLocalVideo(RoomContext.localMember)
    }
}
