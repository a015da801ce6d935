/*
 * Each item starts its own measured height lower and slides to its place over 300 ms, slowing
 * down; a 120 px tall item starts 120 px below, and an item not yet measured has height 0 and does
 * not move.
 */
package cn.com.brivirio.twhmeeting.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

/**
 * An item animation for the action bar's adapter: each item slides up from below its place.
 */
class SlideInFromBottomAnimator : BaseAnimation {
    override fun animators(view: View): Array<Animator> = arrayOf(
        ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
        }
    )
}
