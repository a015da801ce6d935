/*
 * Meeting history screen whose code here only makes the title bar's left button close it and sets
 * a transparent status bar. The title and right-button clicks are no-ops.
 */
package cn.com.brivirio.twhmeeting.view.activity

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityHistoryMeetingBinding
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener

class HistoryMeetingActivity :
    AppBaseActivity<ActivityHistoryMeetingBinding>(R.layout.activity_history_meeting) {

    companion object {

    }

    override fun initViewModel() {
    }

    override fun initView() {
        binding.toolBar.onTitleBarListener = object : OnTitleBarListener {
            // The back button in the title bar finishes the activity.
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
