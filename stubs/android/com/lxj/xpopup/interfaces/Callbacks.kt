// Stand-in for XPopup (not served by any registry): the listener a popup calls as it is created, shown and dismissed.
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

interface XPopupCallback {
    fun onCreated()
    fun beforeShow()
    fun onShow()
    fun beforeDismiss()
    fun onDismiss(popupView: BasePopupView?)
    /** Return true to keep the back press from the popup. */
    fun onBackPressed(): Boolean
    /**
     * The popup in this stub never calls this or onDrag; XPopup calls them on keyboard changes and
     * drags.
     */
    fun onKeyBoardStateChanged(height: Int)
    fun onDrag(offsetX: Int, offsetY: Int, upOrLeft: Boolean)
    fun onClickOutside()
}

open class SimpleCallback : XPopupCallback {
    override fun onCreated() {}
    override fun beforeShow() {}
    override fun onShow() {}
    override fun beforeDismiss() {}
    override fun onDismiss(popupView: BasePopupView?) {}
    override fun onBackPressed(): Boolean = false
    override fun onKeyBoardStateChanged(height: Int) {}
    override fun onDrag(offsetX: Int, offsetY: Int, upOrLeft: Boolean) {}
    override fun onClickOutside() {}
}
