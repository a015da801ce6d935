/*
 * Starts the cache-cleaning flow: tapping start swaps this fragment for CleanCacheWorkingFragment
 * in the parent's fragment_container_view.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.FragmentCleanCacheReadyBinding

class CleanCacheReadyFragment : AppBaseFragment<FragmentCleanCacheReadyBinding>() {
    companion object {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_clean_cache_ready
    }

    override fun initView() {
        with(binding) {
            // 开始清理：进入清理页
            tvStartClean.click {
                // The replace is not added to the back stack, so Back does not pop the transaction
                // to show this screen again.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_view, CleanCacheWorkingFragment()).commit()
            }
        }

    }

    override fun initViewModel() {
    }
}
