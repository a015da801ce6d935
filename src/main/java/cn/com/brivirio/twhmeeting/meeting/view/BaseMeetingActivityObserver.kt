/*
 * Routes observed changes by classId. Id 0 expects a String shown as a success toast. Any other id
 * expects a key and operator pair that opens the audio or video invite popup.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import cn.com.brivirio.rtclib.core.room.property.AudioControlProperty

class BaseMeetingActivityObserver(
        private val activity: BaseMeetingActivity<ViewDataBinding>,
        private val classId: Int
) : Observer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(any: Any) {
        when (classId) {
            //提示信息
            0 -> {
                val msg = any as String
                // Blank messages are skipped.
                if (msg.isNotBlank()) activity.successToast(msg)
            }
            //订阅的邀请
            else -> {
                val pair = any as Pair<String, String>
                // Any key other than the audio control key falls through to the video popup.
                if (pair.first == AudioControlProperty.key) activity.showInviteMicPopup(pair.second)
                else activity.showInviteVideoPopup(pair.second)
            }

        }

    }

}
