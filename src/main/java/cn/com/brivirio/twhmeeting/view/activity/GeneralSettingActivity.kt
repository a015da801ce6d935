/*
 * Settings screen whose code here only makes the title bar's left button close it and the status
 * bar transparent. The title and right-button callbacks do nothing.
 */
package cn.com.brivirio.twhmeeting.view.activity

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityGeneralSettingBinding
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener

class GeneralSettingActivity :
    AppBaseActivity<ActivityGeneralSettingBinding>(R.layout.activity_general_setting) {

    companion object {

    }

    override fun initViewModel() {

    }

    override fun initView() {
        binding.toolBar.onTitleBarListener = object : OnTitleBarListener {
            // The left button finishes the activity, returning to whichever screen started it.
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {

            }

            override fun onRightClick() {

            }
        }
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .init()
    }
}
