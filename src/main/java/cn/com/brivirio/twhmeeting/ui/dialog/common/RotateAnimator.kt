/*
 * Animates an XPopup popup in and out by scaling and fading it about its bottom-center point.
 */
package cn.com.brivirio.twhmeeting.ui.dialog.common

import android.view.animation.AccelerateInterpolator
import com.lxj.xpopup.animator.PopupAnimator

class RotateAnimator : PopupAnimator() {
    override fun initAnimator() {
        targetView.scaleY = 0f
        targetView.scaleX = 0f
        targetView.alpha = 0f
        // The pivot sits at the bottom center, so a 300×200 view grows from (150, 200).
        targetView.pivotX = targetView.measuredWidth / 2f
        targetView.pivotY = targetView.measuredHeight.toFloat()
    }

    override fun animateShow() {
        targetView.animate().scaleY(1f)
                .scaleX(1f)
                .alpha(1f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(200).start()
    }

    /**
     * Reverses the show animation, back to zero scale and alpha over the same 200 ms.
     */
    override fun animateDismiss() {
        targetView.animate().scaleX(0f).scaleY(0f).alpha(0f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(200).start()
    }
}
