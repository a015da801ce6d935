/*
 * Disables the verify-code button and moves focus to the code field.
 */
package cn.com.brivirio.twhmeeting.view.popup

import cn.com.brivirio.toolkit.utils.ViewUtil

private class SendCodeStarted(private val view: BindPhoneCenterPopupView) : () -> Unit {
    override fun invoke() {
        view.binding.btnVerifyCode.run {
            // The button's focus is dropped before the button is disabled.
            ViewUtil.clearFocusView(this)
            isEnabled = false

        }
        view.binding.etVerifyCode.requestFocus()
    }

}
