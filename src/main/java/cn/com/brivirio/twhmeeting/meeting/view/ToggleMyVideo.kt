/*
 * Mirrors the audio toggle for the camera. Turning the camera off is always passed to the
 * activity. Turning it on goes ahead only when room state allows it, the host invited the user, or
 * agreeMyVideo is set. Otherwise, if the hand-up property already equals APPLY_VIDEO, only the
 * pending-request message is repeated. If not, a dialog offers to raise the hand for video.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.rtclib.core.room.property.ApplyProperty
import cn.com.brivirio.rtclib.core.room.property.PropertyKeys
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.RtcContext
import cn.com.brivirio.toolkit.S
import kotlinx.coroutines.launch

internal class ToggleMyVideo(
    private val mute: Boolean,
    private val isInviteByHost: Boolean,
    private val activity: BaseMeetingActivity<*>
) : () -> Unit {

    override fun invoke() {
        // The same four-way gate as audio, but checked with the video permission and the
        // activity's video agreement flag.
        if (mute || RtcContext.canUnMuteMyVideo() || isInviteByHost || activity.agreeMyVideo) {
            if (mute) {
                activity.closeCamera()
            } else {
                activity.openCamera()
            }
        } else {
            val localProperty = RoomContext.localMember?.properties
            if (localProperty?.get(PropertyKeys.KEY_HAND_UP.key) == ApplyProperty.APPLY_VIDEO.value) {
                S.toastSuccess(activity, "已向主持人发送举手申请")
            } else {
                BaseMeetingActivity.buildSimpleDialog(activity, content = "主持人已将全体视频关闭，您可以举手申请开启视频") {
                    // This is rechecked when the dialog is confirmed, since the host may have
                    // re-enabled video in the meantime.
                    if (RtcContext.canUnMuteMyVideo()) {
                        return@buildSimpleDialog
                    }
                    activity.lifecycleScope.launch {
                        // A null result returns without any message; only a non-null result is
                        // reported as success or failure.
                        val result = MemberContext.raiseMyHand(properties = ApplyProperty.APPLY_VIDEO.value) ?: return@launch
                        if (result.isSuccess) {
                            S.toastSuccess(activity, "已向主持人发送举手申请")
                        } else {
                            S.toastError(activity, "举手失败")
                        }
                    }
                }?.show()
            }
        }
    }

}
