/*
 * Declares two dialog operations: building a two-button confirm popup that is returned to the
 * caller, and showing a single-button notice.
 */
package cn.com.brivirio.twhmeeting.ui.dialog.common

import android.content.Context
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView

interface DialogKit {

    /**
     * Every argument except context, content and confirmListener has a default.
     */
    fun buildBothButtonPopup(
        context: Context, content: String, cancel: String = "",
        confirm: String = "",
        cancelListener: (() -> Unit)? = null, confirmListener: () -> Unit, titleText: String? = null
    ): ConfirmCenterPopupView

    fun showSingleButtonDialog(
        context: Context,
        titleText: String? = "温馨提示",
        text: String,
        confirmText: String? = null
    )

}
