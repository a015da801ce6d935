/*
 * Helpers for how views look. RoundRectOutlineProvider gives a view an outline that exactly
 * matches its bounds. clearFocusView animates a text view back from its focused look. A shake
 * animation loaded from a resource is available both as a View extension and through the object.
 */
package cn.com.brivirio.toolkit.utils

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import cn.com.brivirio.toolkit.R

object ViewUtil {

    /**
     * Because all four margins are zero and the radius is 0f, a 200×80 view gets the outline
     * rectangle (0, 0, 200, 80) with square corners.
     */
    class RoundRectOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(
            view: View,
            outline: Outline,
        ) {
            val leftMargin = 0
            val topMargin = 0
            val rightMargin = 0
            val bottomMargin = 0
            outline.setRoundRect(
                /* left = */
                -leftMargin,
                /* top = */
                -topMargin,
                /* right = */
                view.width + rightMargin,
                /* bottom = */
                view.height + bottomMargin,
                /* radius = */
                0f,
            )
        }
    }

    /**
     * 取消焦点的样式
     */
    fun clearFocusView(view: AppCompatTextView) {
        // Removing the outline provider and the Z translation takes away the raised shadow; on
        // Android P and later the spot shadow colour is also set to the transparent colour
        // resource.
        view.outlineProvider = null
        view.translationZ = 0f
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineSpotShadowColor = view.context.resources.getColor(R.color.transparent)
        }
        // Scales the view back to 1 over 300 ms, using a hardware layer while the animation runs.
        val animator = ViewCompat.animate(view)
        animator.scaleX(1f)
        animator.scaleY(1f)
        animator.withLayer()
        animator.duration = 300
        animator.start()
    }

    fun shake(view: View) = view.shake()

}

fun View.shake() {
    val shake = AnimationUtils.loadAnimation(context, R.anim.item_view_shake)
    startAnimation(shake)
}
