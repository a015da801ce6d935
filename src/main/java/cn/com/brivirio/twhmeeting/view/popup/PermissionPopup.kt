/*
 * A positioned popup whose only customisation is supplying layout_popup_permission as its content.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context

import cn.com.brivirio.twhmeeting.R

import com.lxj.xpopup.core.PositionPopupView

class PermissionPopup(context: Context) : PositionPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_popup_permission
    }

}
