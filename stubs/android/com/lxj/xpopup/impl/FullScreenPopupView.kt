// Stand-in for XPopup (not served by any registry): a popup whose content fills the activity's window.
package com.lxj.xpopup.impl

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

open class FullScreenPopupView(context: Context) : BasePopupView(context, FULL)
