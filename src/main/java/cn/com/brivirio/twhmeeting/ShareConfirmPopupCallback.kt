/*
 * Popup lifecycle callback that sets ShareManager.isShowConfirmPopupView to true when the popup
 * shows and back to false when it is dismissed. All other popup events are ignored.
 */
package cn.com.brivirio.twhmeeting

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

class ShareConfirmPopupCallback: XPopupCallback {
    override fun onShow() {
        ShareManager.isShowConfirmPopupView = true
    }

    override fun onDismiss(popupView: BasePopupView?) {
        // Reset on dismiss, otherwise the shared flag would stay true after the popup has closed.
        ShareManager.isShowConfirmPopupView = false
    }

    override fun beforeDismiss() {
    }

    override fun onBackPressed() {
    }

    override fun onKeyBoardStateChanged() {
    }

    override fun onDrag() {
    }

    override fun onClickOutside() {
    }

    override fun onCreated() {
    }

    override fun beforeShow() {
    }

}
