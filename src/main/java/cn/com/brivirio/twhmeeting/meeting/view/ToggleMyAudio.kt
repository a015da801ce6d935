/*
 * Handles the local user's microphone toggle. Muting, and permitted unmuting, go straight to the
 * activity. A refused unmute either repeats the pending-request message or offers a dialog that
 * raises the hand for audio. That dialog path only says a request is pending when the local
 * hand-up property already equals APPLY_AUDIO.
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

internal class ToggleMyAudio(
    private val mute: Boolean,
    private val isInviteByHost: Boolean,
    private val activity: BaseMeetingActivity<*>
) : () -> Unit {
    override fun invoke() {
        // Muting is never gated. Unmuting needs any one of four things: room state allowing it, a
        // host invitation, or the activity's agreeMyAudio flag.
        if (mute || RtcContext.canUnMuteMyAudio() || isInviteByHost || activity.agreeMyAudio) {
            if (mute) {
                activity.closeAudio()
            } else {
                activity.openAudio()
            }
        } else {
            val localProperty = RoomContext.localMember?.properties
            if (localProperty?.get(PropertyKeys.KEY_HAND_UP.key) == ApplyProperty.APPLY_AUDIO.value) {
                S.toastSuccess(activity, "已向主持人发送举手申请")
            } else {
                BaseMeetingActivity.buildSimpleDialog(activity, content = "主持人已将全体静音，您可以举手申请发言") {
                    // Room state can change while the dialog is open, so no hand is raised if
                    // unmuting has since become allowed.
                    if (RtcContext.canUnMuteMyAudio()) return@buildSimpleDialog
                    activity.lifecycleScope.launch {
                        // A null result ends the coroutine silently, with neither message shown.
                        val result = MemberContext.raiseMyHand(properties = ApplyProperty.APPLY_AUDIO.value) ?: return@launch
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
