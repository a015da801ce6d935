package cn.com.brivirio.toolkit.utils

import android.content.Context
import android.content.res.Configuration
import cn.com.brivirio.toolkit.enums.ScreenOrientationType

/**
 * 屏幕尺寸与方向
 */
object ScreenUtil {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun dp2Px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    fun isLand(context: Context): Boolean = landscubic(context) == ScreenOrientationType.LANDSCAPE

    /** 当前屏幕方向 */
    fun landscubic(context: Context): ScreenOrientationType =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenOrientationType.LANDSCAPE
        } else {
            ScreenOrientationType.PORTRAIT
        }
}
