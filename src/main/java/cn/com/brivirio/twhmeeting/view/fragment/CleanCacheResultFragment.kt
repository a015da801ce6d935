/*
 * Ends the cache-cleaning flow by reading a freed byte count from the fragment arguments and
 * showing it as a readable size.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import android.text.format.Formatter
import android.widget.TextView
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.FragmentCleanCacheResultBinding

/**
 * Shows the result: how much the cleaning freed (argument key_freed_size, in bytes).
 */
class CleanCacheResultFragment : AppBaseFragment<FragmentCleanCacheResultBinding>() {

    companion object {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_clean_cache_result
    }

    override fun initView() {
        // requireArguments throws if no bundle was set, and a missing key_freed_size reads as 0.
        // Formatter picks the unit, so 2500000 shows as about 2.5 MB.
        binding.root.findViewById<TextView>(R.id.tv_sub_title_name).text =
            "已释放 " + Formatter.formatFileSize(requireContext(), requireArguments().getLong("key_freed_size"))
    }

    override fun initViewModel() {
    }
}
