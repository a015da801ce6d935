/*
 * Wraps a banner page-click listener and forwards a click only when more than 500 ms have passed
 * since the last forwarded one.
 */
package cn.com.brivirio.twhmeeting.utils

import android.view.View

import com.zhpan.bannerview.BannerViewPager

open class DelayClick(
    private val onPageClick: BannerViewPager.OnPageClickListener? = null
) : BannerViewPager.OnPageClickListener {
    private var preClickTime: Long = 0

    override fun onPageClick(position: Int, view: View?) {
        val currentClickTime = System.currentTimeMillis()
        // 500 毫秒内的重复点击忽略
        if (currentClickTime - preClickTime > 500) {
            // Only accepted clicks reset the window, so ignored taps do not extend it.
            preClickTime = currentClickTime

            onPageClick?.onPageClick(position, view)
        }
    }
}
