/*
 * Click handler that takes the user out of the screen-share page. It hides the share area, resets
 * its tag and the activity's inScreenSharePage flag, and sets the stream manager's ignore flag.
 * Then it rebuilds the local big and small tiles and refreshes the sharer's gallery tile.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.view.View

import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.VideoStreamManager
import cn.com.brivirio.twhmeeting.data.bean.BigSmallMember
import cn.com.brivirio.twhmeeting.meeting.view.BaseMeetingRoomViewModel

import com.hjq.shape.view.ShapeTextView

internal class TwhMeetingActivityLeaveScreenShareClick(private val activity: TwhMeetingActivity) :
    Function1<ShapeTextView, Unit> {
    override fun invoke(it: ShapeTextView) {
        activity.binding.llShare.visibility = View.GONE
        // Clearing the tag undoes the "share" mark that branch 0 of the shared callback sets when
        // the share view is entered.
        activity.binding.llShare.tag = ""
        activity.inScreenSharePage = false
        activity.memberDataManager.let { manager ->
            VideoStreamManager.instance.ignore = true
            val bigSmallMember = BigSmallMember()
            // After leaving the share page, the local member takes the large tile and the picked
            // member takes the small one.
            bigSmallMember.big = RoomContext.localMember
            bigSmallMember.small = BaseMeetingRoomViewModel.pickMember()
            manager.adapter.localProvider.updateBigSmallView(bigSmallMember)
            // Refreshes the sharer's gallery tile so it no longer shows the share.
            manager.adapter.updateGalleryItem(RoomContext.memberScreenSharing)
        }
    }
}
