/*
 * When a MemberVideoPreviewPopup closes, this callback finds the adapter for the ViewPager2's
 * current page in binder.adapterMap and redraws the previewed member's item.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting.adapter

import androidx.viewpager2.widget.ViewPager2
import cn.com.brivirio.twhmeeting.view.popup.MemberVideoPreviewPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class BigPreviewDismissCallback(
    private val binder: GalleryItemBinder
) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView?) {
        if (popupView !is MemberVideoPreviewPopup)
            return
        // 刷新预览成员所在的条目
        val previewAdapter = binder.adapterMap[(binder.adapter.recyclerView.parent as ViewPager2).currentItem]
        val models = previewAdapter?.data ?: return
        // Members are matched by uuid; a result of -1 means the member is not on this page, and
        // nothing is redrawn.
        val index = models.map { it.member.uuid }.indexOf(popupView.bigMember?.uuid)
        if (index > -1) {
            previewAdapter?.notifyItemChanged(index)
        }
    }
}
