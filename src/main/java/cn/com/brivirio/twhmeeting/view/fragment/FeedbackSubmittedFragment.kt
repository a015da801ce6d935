/*
 * Shows a confirmation after feedback is sent; its close view finishes the hosting activity.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.FragmentFeedbackSubmittedBinding

class FeedbackSubmittedFragment : AppBaseFragment<FragmentFeedbackSubmittedBinding>() {
    override fun initViewModel() {

    }

    override fun getLayoutId(): Int
        = R.layout.fragment_feedback_submitted


    override fun initView() {
        binding.tvFeedbackClose click {
            activity?.run {
                // Non-short-circuit `and` evaluates both checks; if either state holds, finish()
                // is skipped.
                if (!isFinishing and !isDestroyed) finish()
            }
        }
    }

    companion object
}
