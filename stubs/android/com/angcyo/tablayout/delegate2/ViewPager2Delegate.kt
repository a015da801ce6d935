// Stand-in for DslTabLayout (not served by any registry): keeps a tab layout and a ViewPager2 on the same page.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout

object ViewPager2Delegate {
    @JvmStatic
    fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout?) {
        val tabLayout = dslTabLayout ?: return
        tabLayout.onTabPicked = { viewPager.setCurrentItem(it, true) }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = tabLayout.select(position, false)
        })
        tabLayout.select(viewPager.currentItem, false)
    }
}
