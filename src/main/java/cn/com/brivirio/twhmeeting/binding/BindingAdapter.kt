/*
 * Data-binding adapter that places a view below the status bar and action bar by setting its top
 * margin.
 */
package cn.com.brivirio.twhmeeting.binding

import android.view.View
import android.view.ViewGroup
import cn.com.brivirio.toolkit.utils.ScreenUtil
import com.gyf.immersionbar.ImmersionBar
import kotlin.jvm.JvmStatic

object BindingAdapter {

    @JvmStatic
    @androidx.databinding.BindingAdapter("actionBarMargin")
    fun actionBarMargin(view: View, dp: Int) {
        // The view's layout params must be MarginLayoutParams, or this cast throws.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val typedValue = view.context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize, android.R.attr.colorAccent))
        val headerHeight = typedValue.getDimension(0, 0f).toInt()
        val statusBarHeight = ImmersionBar.getStatusBarHeight(view.context)
        typedValue.recycle()
        // With a 168px action bar, a 72px status bar and dp 8 giving 24px, the margin is 168+72+24
        // = 264px.
        params.topMargin = headerHeight + statusBarHeight + ScreenUtil.dp2Px(view.context, dp.toFloat()).toInt()
        view.layoutParams = params
    }
}
