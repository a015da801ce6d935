/*
 * Shows a fixed loading message that neither an outside tap nor the back key can close, so whoever
 * shows it must also dismiss it.
 */
package cn.com.brivirio.twhmeeting.view.fragment.dialog

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.fragment.BaseDialogFragment
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentLoadingBinding

class LoadingDialog : BaseDialogFragment<DialogFragmentLoadingBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_loading
    }

    /**
     * 是否点击在dialog外消失
     * */
    override fun dismissTouchOutside(): Boolean {
        return false
    }

    /**
     * 是否返回键消失
     * */
    override fun dismissBackPressed(): Boolean {
        return false
    }

    override fun initView() {
        // The message comes from a string resource, so it follows the app's locale.
        binding.tvLoading.text = getString(R.string.common_status_loading_text)
    }

    override fun initViewModel() {
    }

}
