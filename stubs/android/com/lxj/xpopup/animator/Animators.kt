// Stand-in for XPopup (not served by any registry): animations of a popup's content as it shows and dismisses.
package com.lxj.xpopup.animator

import android.view.View
import com.lxj.xpopup.enums.PopupAnimation

abstract class PopupAnimator() {
    lateinit var targetView: View
    var animationDuration = 0
    var popupAnimation: PopupAnimation? = null

    constructor(target: View, animationDuration: Int, popupAnimation: PopupAnimation?) : this() {
        targetView = target
        this.animationDuration = animationDuration
        this.popupAnimation = popupAnimation
    }

    /** The popup hands in its content view when the animator was made without one. */
    internal fun attach(view: View) {
        if (!::targetView.isInitialized) targetView = view
    }

    abstract fun initAnimator()
    abstract fun animateShow()
    abstract fun animateDismiss()
}

/** Slides the content in from the top or the bottom (fading with the Alpha kinds) and back out. */
class TranslateAnimator(target: View, animationDuration: Int, popupAnimation: PopupAnimation?) :
    PopupAnimator(target, animationDuration, popupAnimation) {
    private val fade get() = popupAnimation == PopupAnimation.TranslateAlphaFromTop
    /**
     * Every kind but TranslateFromBottom slides from above, whereas XPopup's TranslateAnimator
     * moves the left and right kinds sideways.
     */
    private val outY: Float
        get() = if (popupAnimation == PopupAnimation.TranslateFromBottom) targetView.height.toFloat()
        else -targetView.height.toFloat()

    override fun initAnimator() {
        targetView.translationY = outY
        if (fade) targetView.alpha = 0f
    }

    override fun animateShow() {
        targetView.animate().translationY(0f).alpha(1f).setDuration(animationDuration.toLong()).start()
    }

    override fun animateDismiss() {
        targetView.animate().translationY(outY).alpha(if (fade) 0f else 1f)
            .setDuration(animationDuration.toLong()).start()
    }
}
