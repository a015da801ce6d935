// Stand-in for ShapeView (not served by any registry): builds a view's background from a solid colour (or gradient) and four corner radii.
package com.hjq.shape.builder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View

/** Starts from the colour and corner radius of the background the layout gave the view. */
class ShapeDrawableBuilder(private val view: View) {
    private val start = view.background

    /**
     * Colour and radii come only from the inflated background; the shape_ XML attributes are not
     * read, unlike ShapeView.
     */
    @JvmField var solidColor: Int = when (start) {
        is ColorDrawable -> start.color
        is GradientDrawable -> start.color?.defaultColor ?: Color.TRANSPARENT
        else -> Color.TRANSPARENT
    }
    @JvmField var solidGradientColors: IntArray? = null
    private val radius = (start as? GradientDrawable)?.cornerRadius ?: 0f
    @JvmField var mTopLeftRadius = radius
    @JvmField var mTopRightRadius = radius
    @JvmField var mBottomLeftRadius = radius
    @JvmField var mBottomRightRadius = radius

    fun setSolidColor(color: Int) = apply { solidColor = color }
    fun setTopLeftRadius(radius: Float) = apply { mTopLeftRadius = radius }
    fun setTopRightRadius(radius: Float) = apply { mTopRightRadius = radius }
    fun setBottomLeftRadius(radius: Float) = apply { mBottomLeftRadius = radius }
    fun setBottomRightRadius(radius: Float) = apply { mBottomRightRadius = radius }

    fun intoBackground() {
        view.background = GradientDrawable().apply {
            val gradient = solidGradientColors
            if (gradient != null && gradient.size > 1) colors = gradient else setColor(solidColor)
            cornerRadii = floatArrayOf(
                mTopLeftRadius, mTopLeftRadius, mTopRightRadius, mTopRightRadius,
                mBottomRightRadius, mBottomRightRadius, mBottomLeftRadius, mBottomLeftRadius
            )
        }
    }
}
