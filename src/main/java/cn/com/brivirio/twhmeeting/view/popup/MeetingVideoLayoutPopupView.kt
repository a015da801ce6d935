/*
 * Attached popup offering two video layouts, gallery and focus. Tapping either one dismisses the
 * popup and then hands the matching VideoLayoutType to onItemClickListener. It slides in from the
 * bottom.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupMeetingVideoLayoutBinding
import cn.com.brivirio.twhmeeting.enums.VideoLayoutType
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation

class MeetingVideoLayoutPopupView(context: Context) : AttachPopupView(context) {

    private lateinit var binding: PopupMeetingVideoLayoutBinding

    /**
     * If this is null, a tap still dismisses the popup but reports nothing.
     */
    var onItemClickListener: ((VideoLayoutType) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_meeting_video_layout
    }

    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(
            popupContentView,
            animationDuration,
            PopupAnimation.TranslateFromBottom
        )
    }

    override fun onCreate() {
        binding = PopupMeetingVideoLayoutBinding.bind(popupImplView)
        // Gallery passes an explicit 750L to the click helper, while focus relies on the helper's
        // default argument.
        binding.tvLayoutGallery.click(750L) { //画廊布局
            // The layout choice is reported only after dismissal has finished.
            dismissWith { onItemClickListener?.invoke(VideoLayoutType.LAYOUT_TYPE_GALLERY) }
        }
        binding.tvLayoutFocus.click {//焦点布局
            dismissWith { onItemClickListener?.invoke(VideoLayoutType.LAYOUT_TYPE_FOCUS) }
        }
    }
}
