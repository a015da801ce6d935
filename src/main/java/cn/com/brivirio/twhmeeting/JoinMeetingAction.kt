/*
 * Callable action that opens the join-meeting screen for the given meeting number, then replaces
 * the clipboard with an empty plain-text clip.
 */
package cn.com.brivirio.twhmeeting

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import cn.com.brivirio.twhmeeting.view.activity.JoinMeetingActivity

class JoinMeetingAction(private val activity: Activity, private val meetingNum: String, private val clipboardManager: ClipboardManager)   : Function0<Unit> {
    override fun invoke() {
         JoinMeetingActivity.start(activity,meetingNum)
        // 将剪切板内容置空
        val clipboardClip = ClipData.newPlainText("","")
        clipboardManager.setPrimaryClip(clipboardClip)
    }
}
