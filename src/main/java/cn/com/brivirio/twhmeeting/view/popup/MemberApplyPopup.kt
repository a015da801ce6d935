/*
 * Attached popup with one action button whose meaning depends on the local user's role. Each time
 * it shows, the button and tip text are switched between a host/co-host pair and a member pair,
 * and a click re-checks the role and calls the matching callback. doAfterShow uses the binding set
 * in onCreate, so onCreate must run first.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.LayoutPopupMemberApplyBinding
import com.lxj.xpopup.core.AttachPopupView

class MemberApplyPopup(context: Context) : AttachPopupView(context) {

    private lateinit var binding: LayoutPopupMemberApplyBinding

    override fun getImplLayoutId(): Int {
        return R.layout.layout_popup_member_apply
    }

    /**
     * Both callbacks are optional, so a click with no callback set for the current role does
     * nothing.
     */
    var onClickHandByHost: (() -> Unit)? = null
    var onClickHandBySelf: (() -> Unit)? = null

    override fun doAfterShow() {
        super.doAfterShow()
        // The role is read on every show, not once, so a role change between two showings is
        // reflected in the labels.
        if (MemberContext.isSelfHostOrCoHost()) {
            binding.tvAuthorizeApply.text = "去授权"
            binding.tvSecureTip.text = "有成员举手"
        } else {
            binding.tvAuthorizeApply.text = "手放下"
            binding.tvSecureTip.text = "你已举手"
        }
    }

    override fun onCreate() {
        binding = LayoutPopupMemberApplyBinding.bind(popupImplView)
        binding.tvAuthorizeApply.click(750L) {
            if (MemberContext.isSelfHostOrCoHost()) {
                onClickHandByHost?.invoke()
            } else {
                onClickHandBySelf?.invoke()
            }
        }
    }
}
