/*
 * Reacts to a checked-state change: unchecked input is ignored, checked input launches
 * toggleScreenShareCoroutine on the activity's lifecycle scope and then logs the sharing state.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.toolkit.S
import kotlinx.coroutines.launch

class ToggleScreenShareCallback(private val activity: TwhMeetingActivity) :
    (Boolean) -> Unit {
    override fun invoke(checkState: Boolean) {
        val currentState = checkState
        if (!currentState) return
        activity.lifecycleScope.launch {
            toggleScreenShareCoroutine(activity)
        }
        // The log runs right after launch, so it may show the state before the coroutine has
        // finished toggling.
        S.log("当前分享状态 ${MemberContext.isSelfShareScreen()}")
    }
}
