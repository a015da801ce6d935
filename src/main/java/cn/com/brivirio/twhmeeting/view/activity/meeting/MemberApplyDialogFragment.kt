/*
 * Shows a member a menu of hand-raise requests for whiteboard interaction, audio and video, with
 * each button's visibility decided once in initView from the room and member state at that moment.
 * Each request button re-checks the live state when tapped, then asks MemberContext.raiseMyHand in
 * the fragment's lifecycle coroutine scope with the matching ApplyProperty value. The dialog
 * closes on a successful request, on a tap outside the buttons, on cancel, or when the request is
 * no longer needed.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.rtclib.core.room.property.ApplyProperty
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentMeetingApplyBinding
import cn.com.brivirio.twhmeeting.meeting.dialog.BaseMeetingRoomDialogFragment
import kotlinx.coroutines.launch

/**
 * itemClick is notified only after a successful whiteboard request; audio and video requests never
 * call it.
 */
class MemberApplyDialogFragment(val itemClick: HandUpApply) :
    BaseMeetingRoomDialogFragment<DialogFragmentMeetingApplyBinding>() {
    /**
     * These flags are read only while initView sets button visibility, so they must be set before
     * initView runs to hide the audio or video button.
     */
    var agreeAudio = false
    var agreeVideo = false

    public override fun getContentLayoutId(): Int = R.layout.dialog_fragment_meeting_apply

    public override fun initView() {
        isOnlyShowContentView = true
        super.initView()

        childBinding.contentView.click {
            dismissInternal(false, false)
        }


        // Only a plain member may ask for interaction while someone else shares a whiteboard
        // and the member cannot draw on it yet.
        (!MemberContext.isSelfHostOrCoHost()).also {
            // For a host or co-host, it is false and the button is GONE whatever the whiteboard
            // state.
            childBinding.btnApplyWhiteBoard.visibility =
                if (!it || !RoomContext.hasOtherWhiteBoardSharing() || MemberContext.isWhiteboardDrawable(
                        RoomContext.localMember
                    )
                ) View.GONE else View.VISIBLE


            // The divider is shown only together with the whiteboard button.
            childBinding.dividerLine.visibility =
                if (childBinding.btnApplyWhiteBoard.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }

        childBinding.btnApplyWhiteBoard.click(750) {
            // State is read again at tap time because the sharing or the drawing permission may
            // have changed since the dialog was built.
            val hasOtherWhiteBoardSharing = RoomContext.hasOtherWhiteBoardSharing()
            val whiteboardDrawable = MemberContext.isWhiteboardDrawable(RoomContext.localMember)
            when {
                !hasOtherWhiteBoardSharing -> {
                    S.toastWarning(requireContext(), "共享白板已结束，无法进行互动申请")
                    dismissInternal(false, false)
                    return@click
                }
                whiteboardDrawable -> {
                    S.toastWarning(requireContext(), "已经拥有互动权限")
                    dismissInternal(false, false)
                    return@click
                }
                else -> {
                    lifecycleScope.launch {
                        // A null result or a failed request leaves the dialog open with no
                        // message.
                        if (MemberContext.raiseMyHand(ApplyProperty.APPLY_WB_INTERACT.value)?.isSuccess == true) {
                            S.toastSuccess(requireContext(), "已向主持人发送举手申请")
                            itemClick.onItemClick(ApplyProperty.APPLY_WB_INTERACT)
                            dismissInternal(false, false)
                        }
                    }
                }
            }
        }

        (!MemberContext.isSelfHostOrCoHost()).also {
            // Visible only when all four hold; e.g. a plain member in a room with all audio muted
            // and self-unmuting off, with agreeAudio false, sees the button.
            childBinding.btnApplyAudio.visibility = if (it && RoomContext.isAllAudioMuted()
                    && RoomContext.offNotAllowSelfAudioOn && !agreeAudio
            ) View.VISIBLE else View.GONE
            childBinding.dividerLine2.visibility =
                if (childBinding.btnApplyAudio.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }

        childBinding.btnApplyAudio.click(750) {
            when {
                // If audio is already on, there is nothing to request, so the dialog just closes.
                RoomContext.localMember?.isAudioOn == true -> {
                    dismissInternal(false, false)
                    return@click
                }
                else -> {
                    lifecycleScope.launch {
                        if (MemberContext.raiseMyHand(ApplyProperty.APPLY_AUDIO.value)?.isSuccess == true) {
                            S.toastSuccess(requireContext(), "已向主持人发送举手申请")
                            dismissInternal(false, false)
                        }
                    }
                }
            }
        }

        (!MemberContext.isSelfHostOrCoHost()).also {
            // Unlike the other two buttons, this one has no divider tied to it.
            childBinding.btnApplyVideo.visibility =
                if (it && RoomContext.isAllVideoMuted() && RoomContext.offNotAllowSelfVideoOn && !agreeVideo) View.VISIBLE else View.GONE
        }

        childBinding.btnApplyVideo.click(750) {
            when {
                RoomContext.localMember?.isVideoOn == true -> {
                    dismissInternal(false, false)
                    return@click
                }
                else -> {
                    lifecycleScope.launch {
                        if (MemberContext.raiseMyHand(ApplyProperty.APPLY_VIDEO.value)?.isSuccess == true) {
                            S.toastSuccess(requireContext(), "已向主持人发送举手申请")
                            dismissInternal(false, false)
                        }
                    }
                }
            }
        }

        childBinding.btnCancel.click {
            dismissInternal(false, false)
        }

    }


    /**
     * The callback gets the kind of request that was sent; in this class it is only ever
     * APPLY_WB_INTERACT.
     */
    fun interface HandUpApply {
        fun onItemClick(applyProperty: ApplyProperty)
    }
}
