// Stand-in for XPopup (not served by any registry): the builder that collects a popup's settings and hands them to the popup.
package com.lxj.xpopup

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupCallback

object XPopup {
    /**
     * The context is ignored in this stub, unlike XPopup's Builder, which keeps it; asCustom only
     * attaches the collected popupInfo to the view it is given.
     */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context?) {
        val popupInfo = PopupInfo()

        fun dismissOnTouchOutside(value: Boolean) = apply { popupInfo.isDismissOnTouchOutside = value }
        fun isDismissOnTouchOutside(value: Boolean) = dismissOnTouchOutside(value)
        fun dismissOnBackPressed(value: Boolean) = apply { popupInfo.isDismissOnBackPressed = value }
        fun isDismissOnBackPressed(value: Boolean) = dismissOnBackPressed(value)
        fun isDestroyOnDismiss(value: Boolean) = apply { popupInfo.isDestroyOnDismiss = value }
        fun hasShadowBg(value: Boolean) = apply { popupInfo.hasShadowBg = value }
        fun hostLifecycle(lifecycle: Lifecycle) = apply { popupInfo.hostLifecycle = lifecycle }
        fun atView(view: View) = apply { popupInfo.atView = view }
        fun popupPosition(position: PopupPosition) = apply { popupInfo.popupPosition = position }
        fun setPopupCallback(callback: XPopupCallback) = apply { popupInfo.xPopupCallback = callback }
        fun isLightStatusBar(value: Boolean) = apply { popupInfo.isLightStatusBar = if (value) 1 else -1 }
        fun hasNavigationBar(value: Boolean) = apply { popupInfo.hasNavigationBar = value }
        fun navigationBarColor(color: Int) = apply { popupInfo.navigationBarColor = color }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = popupInfo
            return popupView
        }
    }
}
