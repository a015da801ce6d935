/*
 * Shows a centered one-button popup on the HD layout. The title and button text come from shared
 * string resources, the content is always empty, and callers cannot change any of them. XPopup
 * takes the layout id, height cap and width from the overrides, then calls onCreate to fill the
 * views. Pressing the button only dismisses the popup.
 */
package cn.com.brivirio.twhmeeting.ui.dialog

import android.content.Context
import android.widget.TextView

import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.toolkit.view.landscape
import cn.com.brivirio.twhmeeting.ui.R

import com.lxj.xpopup.core.CenterPopupView

/**
 * 高清单按键弹窗
 */
class MeetingSingleButtonHDPopupView(context: Context) : CenterPopupView(context) {

    private val titleText: String? = context.getString(R.string.common_dialog_title)

    private val contentText: String = ""

    private val confirmText: String = context.getString(R.string.common_confirm_text)

    override fun getImplLayoutId(): Int {
        return R.layout.popup_center_single_confirm_hd
    }

    override fun getMaxHeight(): Int {
        return (ScreenUtil.getScreenHeight(context) * 0.7).toInt()
    }

    override fun getPopupWidth(): Int {
        // Landscape uses half the screen height that ScreenUtil reports, so 1080 px gives 540 px.
        // Portrait uses 85% of the width, so 1080 px gives 918.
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
                dismiss()
            }
        }
    }

}
