/*
 * Shows a static about screen whose title bar back button closes it, with the status bar made
 * transparent once the view is set up.
 */
package cn.com.brivirio.twhmeeting.view.activity

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityAboutUsBinding
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener

class AboutUsActivity : AppBaseActivity<ActivityAboutUsBinding>(R.layout.activity_about_us) {

    override fun initView() {
        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener {
            // The left button only finishes this activity, returning to whatever screen launched
            // it.
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {}
            override fun onTitleClick() {}
        })
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init()
    }

    override fun initViewModel() {

    }

    companion object {
    }
}
