/*
 * Shows a loading dialog that cannot be dismissed by the user. Its message is loadingText, or the
 * default loading string when loadingText is null. Because back presses and outside touches are
 * ignored, it has to be closed from code.
 */
package cn.com.brivirio.twhmeeting.base.fragment

import cn.com.brivirio.twhmeeting.ui.R
import cn.com.brivirio.twhmeeting.ui.databinding.CommonDialogFragmentLoadingBinding

/**
 * LoadingDialog
 */
class LoadingDialog : BaseDialogFragment<CommonDialogFragmentLoadingBinding>() {

    /**
     * 加载文本
     */
    var loadingText: String? = null

    /**
     * 初始化 ViewModel
     */
    override fun initViewModel() {
    }

    /**
     * 初始化 View
     */
    override fun initView() {
        binding.run {
            // loadingText is read only here, when the view is set up. It must therefore be
            // assigned before the dialog is shown, and later changes do not update the text.
            this.tvLoading.text = loadingText ?: getString(R.string.common_status_loading_text)
        }
    }

    /**
     * @return 布局
     */
    override fun getLayoutId(): Int {
        return R.layout.common_dialog_fragment_loading
    }

    /**
     * 后退按钮不关闭加载对话框
     */
    override fun dismissBackPressed(): Boolean {
        // Turning this off makes the dialog non-cancelable, so the back key does nothing while it
        // is shown.
        return false
    }

    /**
     * 点击外部不关闭加载对话框
     */
    override fun dismissTouchOutside(): Boolean {
        return false
    }

    companion object

}
