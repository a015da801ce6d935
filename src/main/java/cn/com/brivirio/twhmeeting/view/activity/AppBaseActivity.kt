/*
 * Base for the app's data-binding screens on top of AndBaseActivity. It fills in two callbacks the
 * parent exposes as properties: loginAction sends the user to login, and handleClientRefreshAction
 * offers a confirm popup leading to the company page.
 */
package cn.com.brivirio.twhmeeting.view.activity

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import cn.com.brivirio.twhmeeting.AndBaseActivity
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupStatus

abstract class AppBaseActivity<VB : ViewDataBinding>(
    @LayoutRes layoutId: Int
) : AndBaseActivity<VB>(layoutId) {

    /**
     * The String argument is ignored; it always opens login and closes the current screen.
     */
    override val loginAction: ((String?) -> Unit)? = {
        LoginActivity.start(this@AppBaseActivity)
        finish()
    }

    lateinit var confirmCenterPopupView: ConfirmCenterPopupView

    // Asks the user to open the company page when the company info has changed, only while this screen is in front
    override val handleClientRefreshAction: (() -> Unit)? = action@ {
        if (this@AppBaseActivity is LoginActivity || this@AppBaseActivity is MineCompanyActivity) return@action
        if (lifecycle.currentState < Lifecycle.State.RESUMED) return@action

        // Built once per activity and reused, so repeated refresh events do not create new popups.
        if (!::confirmCenterPopupView.isInitialized) {
            confirmCenterPopupView = ConfirmCenterPopupView(this).apply {
                contentText = "企业信息已变更，是否前往查看？"

                onClickConfirm = {
                    MineCompanyActivity.start(this@AppBaseActivity)
                }
            }
        }

        // A popup already showing is not shown again; a dismissed one gets fresh popupInfo before
        // each show.
        if (confirmCenterPopupView.popupStatus == PopupStatus.Dismiss) {
            confirmCenterPopupView.popupInfo = XPopup.Builder(this).popupInfo
            confirmCenterPopupView.show()
        }
    }
}
