/*
 * Shows the feedback flow as two pages in a pager, with the feedback form first and the submitted
 * page second. The title bar's left button closes the screen.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityFeedbackBinding
import cn.com.brivirio.twhmeeting.ui.helper.bindFragment
import cn.com.brivirio.twhmeeting.view.fragment.FeedbackFragment
import cn.com.brivirio.twhmeeting.view.fragment.FeedbackSubmittedFragment
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener

class FeedbackActivity : AppBaseActivity<ActivityFeedbackBinding>(R.layout.activity_feedback) {

    companion object {
        /**
         * Launches this screen from the given activity with no extras and a null options bundle.
         */
        fun start(activity: FragmentActivity) {
            val intent = Intent(activity, FeedbackActivity::class.java)
            activity.startActivity(intent, null)
        }
    }

    override fun initViewModel() {
    }

    override fun initView() {
        binding.toolBar.onTitleBarListener = object : OnTitleBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {
            }

            override fun onRightClick() {
            }

        }
        // Makes the status bar transparent for this screen.
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .init()
        binding.viewPager.apply {
            // Swiping is off, so the only way past page 0 is the form's submit callback below.
            isUserInputEnabled = false
            bindFragment(
                supportFragmentManager, lifecycle,
                arrayListOf<Fragment>(
                    FeedbackFragment().apply {
                        arguments = Bundle()
                        // The form calls this after a submit. Index 1 is the
                        // FeedbackSubmittedFragment, the second entry in the list, and the pager
                        // scrolls to it smoothly.
                        onSubmitFeedbackAction = {
                            this@FeedbackActivity.binding.viewPager.setCurrentItem(1, true)
                        }
                    },
                    FeedbackSubmittedFragment().apply {
                        arguments = Bundle()
                    }
                )
            )
        }
    }
}
