/*
 * Shows a pair of strings in a single-button dialog.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

/**
 * 处理Pair<String,String>类型的消息的处理者
 */
class PairDialogHandler(
        private val activity: BaseMeetingActivity<ViewDataBinding>

) : (Pair<String, String>) -> Unit {

    override fun invoke(pair: Pair<String, String>) {
        activity.dialogHelper.showSingleButtonDialog(this.activity,
                message = pair.first + "\n" + pair.second,
                confirm = "我知道了")
    }
}
