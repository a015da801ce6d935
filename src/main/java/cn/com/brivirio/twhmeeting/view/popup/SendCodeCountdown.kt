/*
 * Writes the seconds-left count into the verify-code button's label.
 */
package cn.com.brivirio.twhmeeting.view.popup

private class SendCodeCountdown(private val view: BindPhoneCenterPopupView) : (Int) -> Unit {
    override fun invoke(second: Int) {
        view.binding.btnVerifyCode.text = "${second}秒后重新发送"
    }

}
