/*
 * Shows a centered one-button popup whose title, content, button text and confirm action are
 * public fields that a caller sets before showing it. XPopup reads the layout, a height cap of 70%
 * of screen height and the width from the overrides, then calls onCreate. onCreate copies the
 * fields into the views, so later changes to them are not displayed.
 */
package cn.com.brivirio.twhmeeting.ui.dialog

import android.content.Context
import android.widget.TextView

import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.toolkit.view.landscape
import cn.com.brivirio.twhmeeting.ui.R

import com.lxj.xpopup.core.CenterPopupView

class MeetingSingleButtonPopupView(context: Context) : CenterPopupView(context) {

    var titleText: String? = context.getString(R.string.common_dialog_title)

    var contentText: String = ""

    var confirmText: String = context.getString(R.string.common_confirm_text)

    var onClickConfirm: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_center_single_confirm
    }

    override fun getMaxHeight(): Int {
        return (ScreenUtil.getScreenHeight(context) * 0.7).toInt()
    }

    override fun getPopupWidth(): Int {
        return if (context.landscape()) {
            (ScreenUtil.getScreenHeight(context) * 0.5).toInt()
        } else {
            (ScreenUtil.getScreenWidth(context) * 0.85f).toInt()
        }
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_dialog_title)?.apply {
            text = titleText
        }
        findViewById<TextView>(R.id.tv_dialog_content)?.apply {
            text = contentText
        }
        findViewById<TextView>(R.id.btn_confirm_dialog)?.apply {
            text = confirmText
            click(750) {
                // A set callback returns Unit, which is not null, so dismiss runs only when no
                // callback is set. With a callback, closing the popup is left to the callback.
                onClickConfirm?.invoke() ?: dismiss()
            }
        }
    }

}
