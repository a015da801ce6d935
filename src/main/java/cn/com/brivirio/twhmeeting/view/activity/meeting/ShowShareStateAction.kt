/*
 * Callback that shows a member's current share in the meeting activity. A screen share puts the
 * sharer into the big/small video view and marks the activity as showing the screen share page. A
 * whiteboard share opens the board and rebuilds the action bar's more popup. Screen sharing is
 * checked first, so it takes precedence.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.rtclib.helper.VideoStreamManager
import cn.com.brivirio.twhmeeting.data.bean.BigSmallMember
import com.netease.yunxin.kit.roomkit.api.NERoomMember

class ShowShareStateAction(
    private val memberSharing: NERoomMember,
    private val activity: TwhMeetingActivity,
) : () -> Unit {
    override fun invoke() {
        if (memberSharing.isSharingScreen) {
            val memberDataManager = activity.memberDataManager
            VideoStreamManager.instance.ignore = false
            memberDataManager.adapter.localProvider.updateBigSmallView(BigSmallMember(memberSharing))
            activity.inScreenSharePage = true
            activity.binding.setShareMember(memberSharing.name)
            activity.binding.tvScreenShareMember.setSelected(true)
            activity.binding.llShare.setTag("share")
        } else if (memberSharing.isSharingWhiteboard) {
            activity.openWhiteBoard(memberSharing, true, null)
            activity.initActionBarMorePopup(3)
            // The safe call skips the whiteboard option update when the popup view is null.
            activity.meetingActionBarPopupView?.updateWBSharingActionBarOption(true)
        } else if (memberSharing.isSharingScreen) {
        } else if (memberSharing.isSharingWhiteboard) {
        }
    }
}
