/*
 * Plays a show or hide animation on a view: every state except STATE_NONE fades alpha, and the
 * directional states also slide the view in from, or out toward, one edge. startAnim only turns
 * its Long duration into an Int and delegates, and showAndHiddenAnimation turns it back into a
 * Long. The work runs in a task posted to the view, which reads the measured size, sets the final
 * visibility up front, plays an AnimationSet, and clears the animation once it ends.
 */
package cn.com.brivirio.toolkit.utils

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

/**
 * 动画工具类
 */
object AnimationUtils {

    /**
     * 动画状态
     */
    enum class AnimationState {
        /**
         * Makes showAndHiddenAnimation leave the view untouched: no visibility change and no
         * animation.
         */
        STATE_NONE,
        /**
         * STATE_SHOW and STATE_HIDDEN only fade, while the directional variants also add a slide.
         */
        STATE_SHOW,
        STATE_HIDDEN,
        STATE_SHOW_DOWN,
        STATE_SHOW_UP,
        STATE_SHOW_LEFT,
        STATE_SHOW_RIGHT,
        STATE_HIDDEN_DOWN,
        STATE_HIDDEN_UP,
        STATE_HIDDEN_LEFT,
        STATE_HIDDEN_RIGHT
    }

    /**
     * 执行动画
     * @param view 目标视图
     * @param state 动画状态
     * @param millis 动画持续时间
     */
    fun startAnim(view: View?, state: AnimationState, millis: Long) = showAndHiddenAnimation(view, state, millis.toInt())

    /**
     * A null view does nothing because of the safe call; millis is the duration in milliseconds.
     */
    fun showAndHiddenAnimation(view: View?, state: AnimationState, millis: Int) {
        val duration = millis.toLong()
        view?.post {
            // The slide distance is the measured size plus 50 px, so the view travels past its own
            // bounds; a measured height of 200 gives dh = 250.
            val dw = view.measuredWidth + 50
            val dh = view.measuredHeight + 50
            var from = 0f
            var to = 0f
            when (state) {
                // return@post leaves only the posted lambda, not the outer function.
                AnimationState.STATE_NONE -> return@post
                AnimationState.STATE_SHOW_DOWN, AnimationState.STATE_SHOW_UP, AnimationState.STATE_SHOW_LEFT, AnimationState.STATE_SHOW_RIGHT, AnimationState.STATE_SHOW -> {
                    to = 1.0f
                    // Visibility is set before the animation is built, so the end state is fixed
                    // whether or not the animation finishes.
                    view.visibility = View.VISIBLE
                }
                AnimationState.STATE_HIDDEN_DOWN,AnimationState.STATE_HIDDEN_UP,AnimationState.STATE_HIDDEN_LEFT,AnimationState.STATE_HIDDEN_RIGHT,AnimationState.STATE_HIDDEN -> {
                    from = 1.0f
                    to = 0.0f
                    view.visibility = View.GONE
                }
            }
            // Passing true makes the children share the set's interpolator.
            val animationSet = AnimationSet(true)
            val alphaAnimation = AlphaAnimation(from, to)
            alphaAnimation.duration = duration
            // fillAfter holds the last frame after finishing until onAnimationEnd clears it.
            alphaAnimation.fillAfter = true
            when (state) {
                // Negative Y is up: SHOW_DOWN starts 250 px above (for dh = 250) and moves down to
                // its place, while HIDDEN_DOWN moves from its place up to -dh.
                AnimationState.STATE_SHOW_DOWN -> {
                    val topAnimation = TranslateAnimation(
                        0f,
                        0f,
                        -dh.toFloat(),
                        0f
                    )
                    topAnimation.duration = duration
                    topAnimation.fillEnabled = true
                    topAnimation.fillAfter = true
                    animationSet.addAnimation(topAnimation)
                }
                AnimationState.STATE_HIDDEN_DOWN -> {
                    val topAnimation = TranslateAnimation(
                        0f,
                        0f,
                        0f,
                        -dh.toFloat()
                    )
                    topAnimation.duration = duration
                    topAnimation.fillEnabled = true
                    topAnimation.fillAfter = true
                    animationSet.addAnimation(topAnimation)
                }

                // SHOW_UP starts dh below and rises to its place, while HIDDEN_UP moves down by
                // dh.
                AnimationState.STATE_SHOW_UP -> {
                    val topAnimation = TranslateAnimation(0f, 0f, dh.toFloat(), 0f)
                    topAnimation.duration = duration
                    topAnimation.fillEnabled = true
                    topAnimation.fillAfter = true
                    animationSet.addAnimation(topAnimation)
                }
                AnimationState.STATE_HIDDEN_UP -> {
                    val topAnimation = TranslateAnimation(0f, 0f, 0f, dh.toFloat())
                    topAnimation.duration = duration
                    topAnimation.fillEnabled = true
                    topAnimation.fillAfter = true
                    animationSet.addAnimation(topAnimation)
                }

                // SHOW_LEFT enters from -dw on the left, while HIDDEN_LEFT leaves toward -dw.
                AnimationState.STATE_SHOW_LEFT -> {
                    val leftAnimation = TranslateAnimation(-dw.toFloat(), 0f, 0f, 0f)
                    leftAnimation.duration = duration
                    leftAnimation.fillEnabled = true
                    leftAnimation.fillAfter = true
                    animationSet.addAnimation(leftAnimation)
                }
                AnimationState.STATE_HIDDEN_LEFT -> {
                    val leftAnimation = TranslateAnimation(0f, -dw.toFloat(), 0f, 0f)
                    leftAnimation.duration = duration
                    leftAnimation.fillEnabled = true
                    leftAnimation.fillAfter = true
                    animationSet.addAnimation(leftAnimation)
                }

                // SHOW_RIGHT enters from +dw on the right, while HIDDEN_RIGHT leaves toward +dw.
                AnimationState.STATE_SHOW_RIGHT -> {
                    val rightAnimation = TranslateAnimation(dw.toFloat(), 0f, 0f, 0f)
                    rightAnimation.duration = duration
                    rightAnimation.fillEnabled = true
                    rightAnimation.fillAfter = true
                    animationSet.addAnimation(rightAnimation)
                }
                AnimationState.STATE_HIDDEN_RIGHT -> {
                    val rightAnimation = TranslateAnimation(0f, dw.toFloat(), 0f, 0f)
                    rightAnimation.duration = duration
                    rightAnimation.fillEnabled = true
                    rightAnimation.fillAfter = true
                    animationSet.addAnimation(rightAnimation)
                }
                else -> {}
            }
            // The fade is added after any slide, so for STATE_SHOW and STATE_HIDDEN the set holds
            // only the fade.
            animationSet.addAnimation(alphaAnimation)
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // Clearing drops the held transform, so the view returns to its laid-out
                    // position and opacity, with the visibility chosen earlier.
                    view.clearAnimation()
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            // Assigning attaches the set to the view, and start() then begins it.
            view.animation = animationSet
            animationSet.start()
        }
    }
}

/**
 * Private extension so the blocks above can write fillEnabled as a property; it maps to
 * isFillEnabled and is visible only in this file.
 */
private var Animation.fillEnabled: Boolean
    get() = isFillEnabled
    set(value) {
        isFillEnabled = value
    }
