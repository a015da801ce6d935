/*
 * Attached popup shown while the member's own hand is raised. Tapping anywhere on it asks
 * MemberContext to lower the hand inside the popup's lifecycle scope. On success the popup is
 * dismissed; on failure it stays open and shows an error toast.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context
import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.LayoutPopupMemberSelfApplyBinding
import com.lxj.xpopup.core.AttachPopupView
import kotlinx.coroutines.launch

class MemberHandUpPopup(context: Context) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_popup_member_self_apply
    }

    interface AuthorizeApply {

    }

    override fun onCreate() {
        val binding = LayoutPopupMemberSelfApplyBinding.bind(popupImplView)
        binding.root.click {
            lifecycleScope.launch {
                val result = MemberContext.lowerMyHand()
                // A null result counts as failure, and the fallback text is used when either the
                // result or its message is null.
                if (result?.isSuccess == true) {
                    dismiss()
                } else {
                    val errMsg = result?.message ?: "取消失败"
                    S.toastError(context, errMsg)
                }
            }
        }
    }
}
