/*
 * Shows a centered HD tip popup that closes itself after a countdown. The title and button text
 * are fixed from string resources, and the content text is always empty. show starts a coroutine
 * on the popup's lifecycle scope that lowers count once a second, puts the remaining seconds in
 * the content view and dismisses at zero. dismiss and destroy set count to -1, which the loop
 * treats as a stop signal. Pressing the button closes the popup with no extra action.
 */
package cn.com.brivirio.twhmeeting.ui.dialog

import android.content.Context
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.toolkit.view.landscape
import cn.com.brivirio.twhmeeting.ui.R

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 高清提示弹窗
 */
class MeetingTipPopupViewHD(context: Context) : CenterPopupView(context) {

    private val titleText: String? = context.getString(R.string.common_dialog_title)

    private val contentText: String = ""

    private val confirmText: String = context.getString(R.string.common_confirm_text)

    /**
     * Public starting count in seconds. A value of 0 at show dismisses the popup at once, and a
     * negative value skips the countdown.
     */
    var count: Int = 4

    override fun getImplLayoutId(): Int {
        return R.layout.popup_center_single_confirm_hd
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
                dismissWith {  }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        count = -1
    }

    override fun dismiss() {
        super.dismiss()
        count = -1
    }

    override fun show(): BasePopupView {
        // Count down once per second and dismiss when it reaches zero
        lifecycleScope.launch {
            if (count <= -1) return@launch
            if (count == 0) {
                dismiss()
                return@launch
            }
            delay(1000)
            do {
                // With the default 4 and empty content, the view shows ( 3s ) through ( 0s ), and
                // dismiss follows about four seconds after show.
                count--
                findViewById<TextView?>(R.id.tv_dialog_content)?.text =
                    "$contentText( ${count}s )"
                // Reached when dismiss or destroy set -1 before this decrement, so the loop ends
                // without dismissing again.
                if (count <= -1) {
                    return@launch
                }
                if (count == 0) {
                    break
                }
                delay(1000)
            } while (true)
            dismiss()
        }
        return super.show()
    }


}
