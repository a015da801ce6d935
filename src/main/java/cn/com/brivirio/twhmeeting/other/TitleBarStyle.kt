/*
 * Supplies what the title bar library asks for: the background, the left icon and the title
 * colour, each resolved from app resources against the given context.
 */
package cn.com.brivirio.twhmeeting.other

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import cn.com.brivirio.twhmeeting.R
import com.hjq.bar.ITitleBarStyle

/**
 * The app's title bars: a back arrow on the left, dark title text on the common background.
 */
class TitleBarStyle : ITitleBarStyle {

    /**
     * A new ColorDrawable is built on each call, so title bars don't share one drawable instance.
     */
    override fun getBackground(context: Context): Drawable =
        ColorDrawable(ContextCompat.getColor(context, R.color.common_background_color))

    override fun getLeftIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_back)

    override fun getTitleColor(context: Context): Int = ContextCompat.getColor(context, R.color.color_333333)
}
