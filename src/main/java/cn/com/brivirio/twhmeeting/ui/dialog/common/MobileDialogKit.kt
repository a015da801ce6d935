/*
 * Builds the app's center popups on the XPopup library. Each method takes a fresh option set from
 * XPopup.Builder, turns off dismissal by outside touch and back press, and fills a custom popup
 * view's texts and click handlers. It then attaches the options and either shows the view or hands
 * it back. The short overloads only fill in default arguments and forward to the two main
 * builders.
 */
package cn.com.brivirio.twhmeeting.ui.dialog.common

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import cn.com.brivirio.toolkit.utils.TextExUtils
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import cn.com.brivirio.twhmeeting.ui.dialog.MeetingSingleButtonPopupView
import cn.com.brivirio.twhmeeting.ui.dialog.MeetingTipPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

object MobileDialogKit : DialogKit {

    /**
     * 会议恢复的弹窗
     *
     * @param context 会议主界面
     * @param subject 原会议主题
     * @param cancelListener 返回原会议的回调
     * @param confirmListener 确认前往新会议的回调
     */
    @JvmStatic
    fun showMeetingRecoveryDialog(
        context: FragmentActivity,
        subject: String?,
        cancelListener: (() -> Unit)?,
        confirmListener: () -> Unit
    ) {
        // Only the builder's option object is kept; it applies to the hand-made view once assigned
        // to it before show().
        val popupInfo = XPopup.Builder(context).popupInfo
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.isDismissOnBackPressed = false
        val popupView = ConfirmCenterPopupView(context)
        popupView.titleText = "您有会议正在进行中"
        // A null subject is interpolated as the text "null".
        popupView.setContentText("原会议主题: $subject\n您可以选择")
        popupView.cancelText = "返回原会议"
        popupView.confirmText = "前往新会议"
        // The lambda guards a null cancelListener, so cancelling with no callback runs nothing
        // extra.
        popupView.onClickCancel = {
            cancelListener?.invoke()
        }
        popupView.onClickConfirm = {
            confirmListener()
        }
        popupView.popupInfo = popupInfo
        popupView.show()
    }

    /**
     * Returns the popup without showing it, so the caller must call show(). Blank cancel or
     * confirm texts and a null or empty title leave the view's own defaults in place.
     */
    override fun buildBothButtonPopup(
        context: Context, content: String, cancel: String, confirm: String,
        cancelListener: (() -> Unit)?, confirmListener: () -> Unit, titleText: String?
    ): ConfirmCenterPopupView {
        val popupInfo = XPopup.Builder(context).popupInfo
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.isDismissOnBackPressed = false
        val popupView = ConfirmCenterPopupView(context)
        popupView.contentText = content
        if (!titleText.isNullOrEmpty()) popupView.titleText = titleText!!
        if (confirm.isNotBlank())
            popupView.confirmText = confirm
        if (cancel.isNotBlank())
            popupView.cancelText = cancel
        popupView.onClickCancel = {
            cancelListener?.invoke()
        }
        popupView.onClickConfirm = {
            confirmListener()
        }
        popupView.popupInfo = popupInfo
        return popupView
    }


    /** 两个按钮的弹框，取消按钮用默认文字 */
    fun buildBothButtonPopup(
        activity: Context, content: String, confirmText: String = "",
        onCancel: (() -> Unit)? = null, onConfirm: () -> Unit
    ) = buildBothButtonPopup(activity, content, "", confirmText, onCancel, onConfirm, null)

    /** 两个按钮的弹框，只处理右边（确定）按钮 */
    fun buildBothButtonPopup(context: Context, text: String, rightText: String, rightListener: () -> Unit) =
        buildBothButtonPopup(context, text, "", rightText, null, rightListener, null)

    /** 只有确定按钮的提示框 */
    fun showSingleButtonDialog(activity: AppCompatActivity, title: String? = "温馨提示", content: String, confirmText: String? = null) =
        showSingleButtonDialog(context = activity, titleText = title, text = content, confirmText = confirmText)

    /**
     * Same as the overload above, but always with the default title.
     */
    fun showSingleButtonDialog(activity: AppCompatActivity, message: String, confirm: String? = null) =
        showSingleButtonDialog(context = activity, titleText = "温馨提示", text = message, confirmText = confirm)

    /**
     * Takes a plain Context, so it works outside an AppCompatActivity. An empty btnName keeps the
     * view's default label.
     */
    fun showSingleButtonDialog(context: Context, content: String, btnName: String) =
        showSingleButtonDialog(context = context, titleText = "温馨提示", text = content, confirmText = btnName)

    /**
     * Clicking confirm calls dismiss(), and the dismiss callback then finishes the activity, so
     * acknowledging the message leaves the screen.
     */
    fun showCountDownDialog(
        context: AppCompatActivity,
        contentText: String,
        confirmText: String?
    ) {
        val popupInfo = XPopup.Builder(context).popupInfo
        // The popup is tied to the activity's lifecycle and destroyed once dismissed, rather than
        // kept for another show().
        popupInfo.isDestroyOnDismiss = true
        popupInfo.hostLifecycle = context.lifecycle
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.isDismissOnBackPressed = false
        // closing the dialog also closes the host activity
        popupInfo.xPopupCallback = object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                context.finish()
            }
        }
        val popupView = MeetingTipPopupView(context)
        popupView.contentText = contentText
        // A null or empty confirmText keeps the view's default label.
        if (!confirmText.isNullOrEmpty()) popupView.confirmText = confirmText!!
        popupView.onClickConfirm = {
            popupView.dismiss()
        }
        popupView.popupInfo = popupInfo
        popupView.show()
    }

    /**
     * 只有确定按钮 的提示框
     */
    override fun showSingleButtonDialog(
        context: Context,
        titleText: String?,
        text: String,
        confirmText: String?
    ) {
        // Unlike the two-button builder, this popup is shown right away and destroyed after
        // dismissal, so each call creates a new one.
        val popupInfo = XPopup.Builder(context).popupInfo
        popupInfo.isDestroyOnDismiss = true
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.isDismissOnBackPressed = false
        val popupView = MeetingSingleButtonPopupView(context)
        popupView.titleText = titleText!!
        popupView.contentText = text
        if (!confirmText.isNullOrEmpty()) popupView.confirmText = confirmText!!
        // The only button just closes the popup; no result is reported to the caller.
        popupView.onClickConfirm = {
            popupView.dismiss()
        }
        popupView.popupInfo = popupInfo
        popupView.show()
    }


}
