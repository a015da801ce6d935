/*
 * Shows a WeChat QR-code login dialog: initView writes both titles into the binding, loads the
 * qrcode bytes into the image view with Glide, and wires the close button to dismiss. qrcode and
 * bottomTitle are read only in initView, so callers must set them before the view is built.
 */
package cn.com.brivirio.twhmeeting.view.fragment.dialog

import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.fragment.BaseDialogFragment
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentWechatLoginBinding
import com.bumptech.glide.Glide

class TwhWechatLoginDialogFragment : BaseDialogFragment<DialogFragmentWechatLoginBinding>() {

    /*
        二维码字节集
     */
    var qrcode: ByteArray? = null

    /*
        用于显示 dialog title
     */
    var bottomTitle: String = "请使用微信扫码登录"
    val topTitle: String = "微信扫码"

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_wechat_login
    }

    override fun initView() {
        binding.apply {
            tvWechatBottomTitle.text = bottomTitle
            dialogFragmentTitle.apply {
                tvDialogTitle.text = topTitle
            }
        }.run {
            Glide.with(this@TwhWechatLoginDialogFragment).asDrawable()
                    .load(qrcode)
                    .into(binding.ivWechatQrcode)
        }

        binding.btnCloseDialog.click {
            dismissInternal(false, false)
        }
    }

    override fun initViewModel() {

    }

    /*
        用于监听 dialogFragment 取消
     */
    var disMissListener: (() -> Unit)? = null

    override fun onStop() {
        super.onStop()
        // Runs on every onStop, not only on dismissal, so the listener also fires when the host is
        // merely stopped.
        disMissListener?.invoke()
    }

    override fun dismissTouchOutside(): Boolean {
        return false
    }

    override fun dismissBackPressed(): Boolean {
        return false
    }

    companion object


}
