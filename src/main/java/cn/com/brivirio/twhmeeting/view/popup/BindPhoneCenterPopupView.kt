/*
 * Shows a centered popup for binding a phone, sized from the screen's dimensions and orientation.
 * The binding is created in onCreate, so the helper classes that change the verify-code button
 * need onCreate to have run first.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context
import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.toolkit.view.landscape
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupCenterBindPhoneBinding
import com.lxj.xpopup.core.CenterPopupView

class BindPhoneCenterPopupView(context: Context) : CenterPopupView(context) {

    lateinit var binding: PopupCenterBindPhoneBinding

    override fun getImplLayoutId() = R.layout.popup_center_bind_phone

    /**
     * In landscape the width follows the screen height. A 1080-pixel height gives 594; in
     * portrait, a 1080-pixel width gives 918.
     */
    override fun getPopupWidth() = if (context.landscape()) {
        (ScreenUtil.getScreenHeight(context) * 0.55).toInt()
    } else {
        (ScreenUtil.getScreenWidth(context) * 0.85f).toInt()
    }

    override fun getMaxHeight() = (ScreenUtil.getScreenHeight(context) * 0.7).toInt()

    override fun onCreate() {
        binding = PopupCenterBindPhoneBinding.bind(popupImplView)
        binding.btnVerifyCode.click(750) {

        }
        binding.btnConfirmDialog.click {

        }
        binding.btnCancelDialog.click {
            // The code field is cleared only after the dismiss completes.
            dismissWith { binding.etVerifyCode.setText("") }
        }
    }

}
