/*
 * Shows a fixed-width confirmation dialog, built on the login dialog layout, that outside taps
 * cannot close. Its cancel and confirm buttons both just dismiss it. A separate routine switches
 * the confirm button into a success or failure state.
 */
package cn.com.brivirio.twhmeeting.view.fragment.dialog

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.fragment.BaseDialogFragment
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentMeetingLoginBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KickOutDialogFragment : BaseDialogFragment<DialogFragmentMeetingLoginBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_meeting_login
    }

    /**
     * 是否点击在dialog外消失
     * */
    override fun dismissTouchOutside(): Boolean {
        return false
    }

    /**
     * 设置fragment的宽
     * */
    override fun getDialogFragmentWidth(): Int {
        return resources.getDimension(R.dimen.dp_240).toInt()
    }

    /**
     * 设置fragment的高
     * */
    override fun getDialogFragmentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initView() {
        // 弹窗界面点击取消
        binding.btnCancelDialog.click {
            dismissInternal(false, false)
        }

        // 弹窗界面点击确定
        binding.btnConfirmDialog.click {
            dismissInternal(false, false)
        }
    }

    override fun initViewModel() {

    }

    /**
     * Runs inside lifecycleScope, so the one-second wait is cancelled if the fragment's lifecycle
     * is destroyed. Success shows the confirm state and then dismisses. Failure shows the failed
     * state, resets doResult a second later through the view's own postDelayed, which is not tied
     * to that scope, and reveals the close button.
     */
    private fun buttonShow(success: Boolean) {
        lifecycleScope.launch {
            if (success) {
                binding.btnConfirmDialog.confirm(true)
                delay(1000L)
                dismissInternal(false, false)
            } else {
                binding.btnConfirmDialog.confirm(false)
                binding.btnConfirmDialog.postDelayed(
                    {
                        binding.btnConfirmDialog.doResult = false
                    }, 1000L
                )
                binding.btnCloseDialog.visibility = View.VISIBLE
            }
        }
    }

}
