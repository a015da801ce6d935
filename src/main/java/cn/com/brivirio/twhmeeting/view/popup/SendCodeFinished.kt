/*
 * Re-enables the verify-code button and restores its label, reversing the started state.
 */
package cn.com.brivirio.twhmeeting.view.popup

private class SendCodeFinished(private val view: BindPhoneCenterPopupView) : () -> Unit {
    override fun invoke() {
        view.binding.btnVerifyCode.run {
            isEnabled = true
            text = "获取验证码"
        }

    }

}
