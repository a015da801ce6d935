/*
 * Wraps a MeetingTipPopupViewHD in a no-argument function object; invoking it dismisses that popup
 * through dismissPopup.
 */
package cn.com.brivirio.twhmeeting.ui.helper

import cn.com.brivirio.twhmeeting.ui.dialog.MeetingTipPopupViewHD

private class MeetingTipDismissAction(private val thisApply: MeetingTipPopupViewHD) : () -> Unit {
    override fun invoke() {
        dismissPopup()
    }

    fun dismissPopup() {
         thisApply.dismiss()
    }
}
