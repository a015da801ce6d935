// Stand-in for ShapeView (not served by any registry): layouts whose background a ShapeDrawableBuilder draws.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.shape.builder.ShapeDrawableBuilder

open class ShapeConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * The background changes only when intoBackground is called, unlike ShapeView's layouts, which
     * draw their shape on inflation.
     */
    val shapeDrawableBuilder by lazy { ShapeDrawableBuilder(this) }
}

open class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val shapeDrawableBuilder by lazy { ShapeDrawableBuilder(this) }
}

open class ShapeLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val shapeDrawableBuilder by lazy { ShapeDrawableBuilder(this) }
}
