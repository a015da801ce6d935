// Stand-in for XPopup (not served by any registry): the settings a popup is shown with.
package com.lxj.xpopup.core

import android.graphics.PointF
import android.view.View
import androidx.lifecycle.Lifecycle
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupCallback

class PopupInfo {
    var isDismissOnTouchOutside = true
    var isDismissOnBackPressed = true
    var isDestroyOnDismiss = false
    /** Dims the screen behind the popup. */
    var hasShadowBg = true
    /** Destroys the popup when this lifecycle ends; the activity's when unset. */
    var hostLifecycle: Lifecycle? = null
    var xPopupCallback: XPopupCallback? = null
    /** Attach popups open below this view (PopupPosition.Bottom, the only position), or at [touchPoint]. */
    var atView: View? = null
    var touchPoint: PointF? = null
    var popupPosition: PopupPosition? = null
    /**
     * Kept for the app's settings only: a popup always lies on the activity's own window (a view,
     * not a dialog), so it has no status or navigation bar of its own to style.
     */
    var isViewMode = false
    var isLightStatusBar = 0
    var hasNavigationBar = true
    var navigationBarColor = 0
}
