/*
 * Shows a centered tip popup that closes itself after a countdown, with public content, button
 * text, confirm action and starting count. show starts a coroutine on the popup's lifecycle scope.
 * Once a second it lowers count, writes the remaining seconds after the content text, and
 * dismisses the popup at zero. dismiss and destroy set count to -1, which the loop reads as a stop
 * signal. count is the only state shared between the timer and the popup's own closing.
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
 * 提示弹窗
 */
class MeetingTipPopupView(context: Context) : CenterPopupView(context) {

    var onClickConfirm: (() -> Unit)? = null

    private val titleText: String? = context.getString(R.string.common_dialog_title)

    var contentText: String = ""

    var confirmText: String = context.getString(R.string.common_confirm_text)

    /**
     * Seconds before auto-dismiss. A value of 0 at show closes the popup at once, and any negative
     * value turns the countdown off.
     */
    var count: Int = 6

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
                // dismissWith runs the confirm action once the dismiss finishes.
                dismissWith { onClickConfirm?.invoke() }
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
                // With the default 6, the content reads 5s, 4s and so on down to 0s, one step per
                // second, and dismiss follows about six seconds after show.
                count--
                findViewById<TextView?>(R.id.tv_dialog_content)?.text =
                    "$contentText( ${count}s )"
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
