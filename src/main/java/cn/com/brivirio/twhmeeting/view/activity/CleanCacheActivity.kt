/*
 * Shows the clear-cache screen with a transparent status bar, and the toolbar's left button closes
 * it; initViewModel observes nothing.
 */
package cn.com.brivirio.twhmeeting.view.activity

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityCleanCacheBinding
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener

class CleanCacheActivity : AppBaseActivity<ActivityCleanCacheBinding>(R.layout.activity_clean_cache) {
    override fun initView() {
        // Only the left button acts; taps on the title or the right button do nothing.
        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                finish()
            }
            override fun onTitleClick() {}
            override fun onRightClick() {}
        })
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .init()
    }

    override fun initViewModel() {
    }

    companion object
}
