// Stand-in for ShapeView (not served by any registry): text, image and edit views whose background a ShapeDrawableBuilder draws.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.hjq.shape.builder.ShapeDrawableBuilder

open class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /**
     * Nothing is drawn until intoBackground is called, unlike ShapeView's views, which apply their
     * shape when inflated.
     */
    val shapeDrawableBuilder by lazy { ShapeDrawableBuilder(this) }
}

open class ShapeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    val shapeDrawableBuilder by lazy { ShapeDrawableBuilder(this) }
}

open class ShapeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    val shapeDrawableBuilder by lazy { ShapeDrawableBuilder(this) }
}
