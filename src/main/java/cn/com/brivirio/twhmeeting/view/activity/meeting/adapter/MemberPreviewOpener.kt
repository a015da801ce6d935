/*
 * On a member double click, opens a MemberVideoPreviewPopup for that member with the builder's
 * popupInfo, so BigPreviewDismissCallback runs when the popup closes.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting.adapter

import cn.com.brivirio.rtclib.data.NEMemberWrapper
import cn.com.brivirio.twhmeeting.view.popup.MemberVideoPreviewPopup
import com.lxj.xpopup.XPopup

class MemberPreviewOpener(
    private val binder: GalleryItemBinder
) : (NEMemberWrapper, Int) -> Unit {
    override fun invoke(member: NEMemberWrapper, position: Int) {
        XPopup.Builder(binder.context).apply builder@{
            this.popupInfo.xPopupCallback = BigPreviewDismissCallback(binder)
            MemberVideoPreviewPopup(binder.context).apply {
                this.bigMember = member.member
                // Giving the popup the builder's popupInfo directly attaches the dismiss callback
                // that was set on it above.
                this.popupInfo = this@builder.popupInfo
            }.show()
        }
    }
}
