/*
 * Popup callback that overrides only onDismiss; every other SimpleCallback hook keeps its
 * inherited behavior.
 */
package cn.com.brivirio.twhmeeting.ui.helper

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class MeetingEndDialogCallback : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView?) {
        throw NullPointerException()
    }
}
