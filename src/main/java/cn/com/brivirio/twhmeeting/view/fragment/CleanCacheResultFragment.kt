package cn.com.brivirio.twhmeeting.view.fragment

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.FragmentCleanCacheResultBinding

/**
 * Shows the result layout only. Neither initView nor initViewModel binds data or listeners.
 */
class CleanCacheResultFragment : AppBaseFragment<FragmentCleanCacheResultBinding>() {

    companion object {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_clean_cache_result
    }

    override fun initView() {
    }

    override fun initViewModel() {
    }
}
