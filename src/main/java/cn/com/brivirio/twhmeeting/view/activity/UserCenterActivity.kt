/*
 * Shows the user center screen with a transparent status bar. The title bar's left button acts as
 * back, and its right and title clicks do nothing.
 */
package cn.com.brivirio.twhmeeting.view.activity

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityUserCenterBinding
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener

class UserCenterActivity :
    AppBaseActivity<ActivityUserCenterBinding>(R.layout.activity_user_center) {

    override fun initView() {
        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                onBackPressed()
            }
            override fun onRightClick() {
            }

            override fun onTitleClick() {
            }

        })
        // The settings configured in apply take effect only when init() runs on the returned
        // builder.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
        }.init()
    }

    override fun initViewModel() {
    }

    companion object {
    }
}
