/*
 * Bubble popup attached to a hand control that behaves differently for hosts and co-hosts. On each
 * show the hand-up label is hidden for them and shown to everyone else. A click re-reads the role,
 * then calls the host callback and dismisses, or calls the self callback and leaves the popup
 * open.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context
import android.view.View
import cn.com.brivirio.rtclib.ext.isHostOrCoHost
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupMemberHandupTipBinding
import com.lxj.xpopup.core.BubbleAttachPopupView

class MemberHandupTipPopup(context: Context) : BubbleAttachPopupView(context) {

    private lateinit var binding: PopupMemberHandupTipBinding

    override fun getImplLayoutId(): Int {
        return R.layout.popup_member_handup_tip
    }

    var onClickHandByHost: (() -> Unit)? = null
    var onClickHandBySelf: (() -> Unit)? = null

    override fun doAfterShow() {
        super.doAfterShow()
        // A missing local member gives null, which is treated as not a host, so the label stays
        // visible.
        val isMemberHost = RoomContext.localMember?.isHostOrCoHost()
        binding.tvHandUp.visibility = if (isMemberHost == true) View.GONE else View.VISIBLE
    }

    override fun onCreate() {
        binding = PopupMemberHandupTipBinding.bind(popupImplView)
        binding.hand.click(750L) {
            val isMemberHost = RoomContext.localMember?.isHostOrCoHost()
            if (isMemberHost == true) {
                // Only the host path dismisses the popup here.
                onClickHandByHost?.invoke()
                dismiss()
            } else {
                onClickHandBySelf?.invoke()
            }
        }
    }
}
