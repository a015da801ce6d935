/*
 * Attach-style popup that slides and fades in from the top and shows networkDesc in one text view.
 * The text is read only in onCreate, so it must be set before the popup is first created.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupNetworkTestDescBinding
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation

class NetworkTestDescPopupView(context: Context) : AttachPopupView(context) {
    /**
     * Nullable with an empty default; the value is passed unchanged to setText in onCreate.
     */
    var networkDesc: String? = ""
    override fun getImplLayoutId(): Int = R.layout.popup_network_test_desc

    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(popupContentView, animationDuration, PopupAnimation.TranslateAlphaFromTop)
    }

    override fun onCreate() {
        val binding = PopupNetworkTestDescBinding.bind(popupImplView)
        binding.tvNetworkDesc.setText(networkDesc)
    }
}
