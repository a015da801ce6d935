/*
 * Non-cancelable loading dialog whose label shows loadingText, or the default loading string when
 * that is null.
 */
package cn.com.brivirio.twhmeeting.ui.fragment

import cn.com.brivirio.twhmeeting.ui.R
import cn.com.brivirio.twhmeeting.ui.databinding.CommonDialogFragmentLoadingBinding

class LoadingDialog : BaseDialogFragment<CommonDialogFragmentLoadingBinding>() {

    /**
     * Read only in initView, so it must be set before the view is created.
     */
    @JvmField
    var loadingText: String? = null

    override fun getLayoutId(): Int = R.layout.common_dialog_fragment_loading

    override fun initViewModel() {

    }

    override fun initView() {
        binding.tvLoading.text =
            loadingText ?: getString(R.string.common_status_loading_text)
    }

    companion object

}
