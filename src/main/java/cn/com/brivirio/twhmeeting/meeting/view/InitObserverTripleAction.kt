/*
 * Raises the local member's hand for audio or video, chosen by comparing the triple's first
 * element against the audio and video control keys.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope

import cn.com.brivirio.rtclib.core.room.property.ApplyProperty
import cn.com.brivirio.rtclib.core.room.property.AudioControlProperty
import cn.com.brivirio.rtclib.core.room.property.VideoControlProperty
import cn.com.brivirio.rtclib.helper.MemberContext

import kotlinx.coroutines.launch

/**
 * 初始化监听的时候，申请麦克风或者摄像头权限
 *
 */
class InitObserverTripleAction(
        private val triple: Triple<String, String, String>,
        private val activity: BaseMeetingActivity<ViewDataBinding>
) : () -> Unit {
    override fun invoke() {
        // Other keys do nothing, and the second and third elements are never read.
        when (triple.first) {
            AudioControlProperty.key -> {
                // raiseMyHand suspends, so each branch launches in the activity's lifecycle scope.
                activity.lifecycleScope.launch {
                    MemberContext.raiseMyHand(ApplyProperty.APPLY_AUDIO.value)
                }
            }
            VideoControlProperty.key -> {
                activity.lifecycleScope.launch {
                    MemberContext.raiseMyHand(ApplyProperty.APPLY_VIDEO.value)
                }
            }
        }
    }
}
