/*
 * Builds a bottom-sheet menu of actions on one meeting member, showing, hiding and labelling each
 * button from the local member's role and the target's audio, video, screen-share, focus and
 * whiteboard state. Callers set meetingMember, roomService, rtcController and roomId before the
 * popup is created, because onCreate reads them once to lay out the buttons and wire the click
 * listeners. Each action launches a coroutine on the view's own main-thread scope and passes the
 * view to a helper such as toggleVideo or handleCoHost. Host transfer and removal first open a
 * confirmation popup, and destroy cancels the scope, so any action still running is cancelled.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import cn.com.brivirio.rtclib.core.room.RoomService
import cn.com.brivirio.rtclib.core.room.RtcController
import cn.com.brivirio.rtclib.core.room.property.PropertyKeys
import cn.com.brivirio.rtclib.data.MeetingRoleType
import cn.com.brivirio.rtclib.ext.isCoHost
import cn.com.brivirio.rtclib.ext.isHost
import cn.com.brivirio.rtclib.ext.isHostOrCoHost
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.business.R
import cn.com.brivirio.twhmeeting.business.databinding.PopupBottomMeetingMemberActionBinding
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class MeetingMemberActionBottomPopupView(context: Context) : BottomPopupView(context) {

    lateinit var binding: PopupBottomMeetingMemberActionBinding
    /**
     * SupervisorJob keeps one failed action from cancelling the others, and the handler only
     * prints the error. Main.immediate runs a launch called from the main thread in place until
     * its first suspension.
     */
    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
    )
    /**
     * Resolved on first access and cached after that, so roomService must be assigned before
     * onCreate runs. isSelf reads roomService.localMember fresh instead of using this cache.
     */
    private val localMember by lazy { roomService.localMember }

    /**
     * Target of every action. If it is still null when onCreate runs, no role-specific layout is
     * applied, and the audio, video and co-host handlers return early.
     */
    var meetingMember: NERoomMember? = null
    lateinit var roomService: RoomService
    lateinit var rtcController: RtcController
    var roomId: String = ""
    /**
     * Only the co-host toggle invokes this, right after launching the role change.
     */
    var callback: (() -> Unit)? = null

    fun setUpdateCallback(call: (() -> Unit)?) {
        callback = call
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bottom_meeting_member_action
    }

    /**
     * Caps the sheet at 80% of screen height, e.g. a 2000 px screen gives 1600.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .8f).toInt()
    }

    override fun onCreate() {
        // bind view
        binding = PopupBottomMeetingMemberActionBinding.bind(popupImplView)
        // Everything in this block depends on the target and on the local member being known. If
        // either is missing, the buttons keep their layout defaults.
        this.meetingMember?.let { meetingMember ->
            binding.tvMemberName.text = meetingMember.name
            // role specific ui to display
            localMember?.let {
                // Refreshes the labels that follow live audio, video and focus state. It runs
                // after each role branch has set visibility, so its screen-share check can still
                // hide the focus button that those branches made visible.
                val updateAVStatusWithUI: () -> Unit =
                    {
                        // mute/un_mute btn
                        binding.btnActionAudio.text =
                            if (meetingMember.isAudioOn) "静音" else "解除静音"

                        // open/close video btn
                        binding.btnActionVideo.text =
                            if (meetingMember.isVideoOn) "停止视频" else "打开视频"

                        // open/close audio and video btn
                        binding.btnActionAudioAndVideo.let {
                            // Both audio and video must be on for the close label. For example,
                            // audio on and video off shows the open label.
                            it.text = if (meetingMember.isAudioOn && meetingMember.isVideoOn)
                                "关闭音视频"
                            else "打开音视频"

                            // The audio-and-video click handler reads this flag back as a Boolean
                            // to decide between closing and opening.
                            it.tag = meetingMember.isAudioOn && meetingMember.isVideoOn
                        }

                        // focus
                        binding.btnActionFocusVideo.text = if (isFocusMember())
                            "取消焦点视频"
                        else
                            "设置焦点视频"

                        // no focus while sharing screen
                        binding.btnActionFocusVideo.visibility = if (meetingMember?.isSharingScreen==true) GONE else VISIBLE
                    }

                // Visibility is chosen by the local member's role, not the target's. A role name
                // that matches no branch leaves the layout untouched.
                when (it.role?.name) {
                    // The host can act on everyone, but the audio, video and transfer buttons are
                    // hidden when the host opens the sheet on themself.
                    MeetingRoleType.MEETING_ROLE_HOST.role -> {
                        // open/close audio
                        binding.btnActionAudio.visibility =
                            if (isSelf()) GONE else VISIBLE

                        // open/close video
                        binding.btnActionVideo.visibility =
                            if (isSelf()) GONE else VISIBLE

                        binding.btnActionAudioAndVideo.visibility =
                            if (isSelf()) GONE else VISIBLE

                        // can focus all
                        binding.btnActionFocusVideo.visibility = VISIBLE
                        // Stop-share is offered only while the target is sharing their screen.
                        binding.btnActionStopScreenShare.visibility =
                            if (meetingMember.isSharingScreen) VISIBLE else GONE
                        // can transfer cohost
                        binding.btnActionTransferCohost.visibility =
                            if (isSelf()) GONE else VISIBLE

                        // can transfer host
                        binding.btnActionTransferHost.visibility =
                            if (isSelf()) GONE else VISIBLE

                        // can remove member
                        binding.btnActionRemoveMember.visibility =
                            if (canRemove()) VISIBLE else GONE

                        // can auth whiteboard
                        binding.btnActionAuthWhiteBoardShare.visibility =
                            if (canAuthWhiteBoard()) VISIBLE else GONE
                        // The label depends on whether the target can already draw: grant or
                        // revoke.
                        binding.btnActionAuthWhiteBoardShare.text = getWBText()

                        // Runs after the focus button was made visible, so a screen-sharing target
                        // still ends up with it hidden.
                        updateAVStatusWithUI()

                        // 联席主持人
                        binding.btnActionTransferCohost.text =
                            if (meetingMember.role.name == MeetingRoleType.MEETING_ROLE_CO_HOST.role)
                                "取消联席主持人"
                            else
                                "设置联席主持人"
                    }
                    // A co-host gets the same audio, video, focus, share, removal and whiteboard
                    // controls, but never either transfer button.
                    MeetingRoleType.MEETING_ROLE_CO_HOST.role -> {
                        // other than self, open/close audio
                        binding.btnActionAudio.visibility =
                            if (isSelf()) GONE else VISIBLE

                        // other than self, open/close video
                        binding.btnActionVideo.visibility =
                            if (isSelf()) GONE else VISIBLE

                        binding.btnActionAudioAndVideo.visibility =
                            if (isSelf()) GONE else VISIBLE

                        // can focus all
                        binding.btnActionFocusVideo.visibility = VISIBLE

                        // cannot transfer to cohost or host
                        binding.btnActionTransferCohost.visibility = GONE
                        binding.btnActionTransferHost.visibility = GONE
                        // stop screen share
                        binding.btnActionStopScreenShare.visibility =
                            if (meetingMember.isSharingScreen) VISIBLE else GONE
                        // can remove member
                        binding.btnActionRemoveMember.visibility =
                            if (canRemove()) VISIBLE else GONE

                        // can auth whiteboard
                        binding.btnActionAuthWhiteBoardShare.visibility =
                            if (canAuthWhiteBoard()) VISIBLE else GONE
                        binding.btnActionAuthWhiteBoardShare.text = getWBText()

                        updateAVStatusWithUI()
                    }
                    // A plain member gets no actions. updateAVStatusWithUI is not called here, and
                    // the whiteboard button is left at its layout default.
                    MeetingRoleType.MEETING_ROLE_MEMBER.role -> {
                        // cannot open/close audio/video
                        binding.btnActionAudio.visibility = GONE

                        binding.btnActionVideo.visibility = GONE

                        // cannot open/close audio and video
                        binding.btnActionAudioAndVideo.visibility = GONE
                        // The flag is still stored so the hidden audio-and-video button keeps a
                        // Boolean tag.
                        binding.btnActionAudioAndVideo.tag =
                            meetingMember.isAudioOn && meetingMember.isVideoOn
                        // cannot set focus video
                        binding.btnActionFocusVideo.visibility = GONE
                        // cannot transfer to cohost or host
                        binding.btnActionTransferCohost.visibility = GONE

                        binding.btnActionTransferHost.visibility = GONE
                        // stop screen share
                        binding.btnActionStopScreenShare.visibility = GONE
                        // cannot remove
                        binding.btnActionRemoveMember.visibility = GONE
                    }
                }
            }

        }

        binding.btnCancel.click {
            dismissWith {}
        }

        // 打开/关闭视频
        binding.btnActionVideo.click {
            // The null check only guards the launch. The helper receives the whole view, not the
            // captured member.
            meetingMember.let { member ->
                member ?: return@click
                scope.launch {
                    toggleVideo(this@MeetingMemberActionBottomPopupView)
                }
            }
        }

        // 开/关音频
        binding.btnActionAudio.click {
            meetingMember.let { member ->
                member ?: return@click
                scope.launch {
                    toggleAudio(this@MeetingMemberActionBottomPopupView)
                }
            }
        }

        // toggle co-host
        binding.btnActionTransferCohost.click {
            // The host-only check is repeated here, so a click can never change roles unless
            // canMakeCoHost allows it.
            if (meetingMember == null || !canMakeCoHost()) return@click

            // Toggles: a current co-host is demoted to member, and anyone else is raised to
            // co-host.
            val targetRole =
                if (meetingMember?.isCoHost() == true)
                    MeetingRoleType.MEETING_ROLE_MEMBER
                else MeetingRoleType.MEETING_ROLE_CO_HOST

            scope.launch {
                handleCoHost(this@MeetingMemberActionBottomPopupView, targetRole.role)
            }
            // Because the scope uses Main.immediate, handleCoHost has already started, up to its
            // first suspension, when the callback fires and the sheet is dismissed.
            callback?.invoke()
            dismiss()
        }

        // open/close audio and video
        binding.btnActionAudioAndVideo.click {
            // Reads the flag stored by the role layout: true means both audio and video were on
            // when the sheet was built.
            val isOpenAudioAndVideo =
                binding.btnActionAudioAndVideo.tag as Boolean

            // The cases are checked in order, so the self case wins even when the flag is true.
            when {
                // self
                MemberContext.isSelf(meetingMember?.uuid) -> {
                    scope.launch {
                        toggleSelfAudioVideo(isOpenAudioAndVideo, this@MeetingMemberActionBottomPopupView)
                    }
                }
                // other member, audio and video on
                isOpenAudioAndVideo -> {
                    // Two separate launches let stopAudio and stopVideo run independently. Under
                    // the SupervisorJob, a failure in one does not cancel the other.
                    scope.launch {
                        stopAudio(this@MeetingMemberActionBottomPopupView)
                    }
                    scope.launch {
                        stopVideo(this@MeetingMemberActionBottomPopupView)
                    }
                }
                // other member, audio and video off
                else -> {
                    // Nothing is launched when the target or its uuid is null.
                    meetingMember?.let {
                        meetingMember?.uuid?.let { uuid ->
                            scope.launch {
                                muteMemberAudioVideo(
                                    this@MeetingMemberActionBottomPopupView,
                                    uuid
                                )
                            }
                        }
                    }
                }
            }
        }

        // stop share screen
        binding.btnActionStopScreenShare.click {
            // The sheet is dismissed right after the launch, without waiting for stopScreenShare
            // to finish.
            scope.launch {
                stopScreenShare(
                    this@MeetingMemberActionBottomPopupView
                )
            }
            dismiss()
        }

        // auth whiteboard
        binding.btnActionAuthWhiteBoardShare.click {
           scope.launch {
               authWhiteboard(this@MeetingMemberActionBottomPopupView)
           }
        }


        binding.btnActionTransferHost.click {
            // The sheet stays open while the confirmation popup is shown. transferHostConfirm
            // builds the confirm action from this view and the dialog.
            XPopup.Builder(context)
                .asCustom(ConfirmCenterPopupView(context).apply {
                    setContentText(
                        "确认将\'${meetingMember?.name}\'\n" +
                                "设置为主持人?"
                    )

                    onClickConfirm = transferHostConfirm(
                        this@MeetingMemberActionBottomPopupView,
                        this
                    )
                })
                .show()
        }

        // remove member
        binding.btnActionRemoveMember.click {
            // Same confirmation pattern as host transfer, with removeMemberConfirm supplying the
            // action.
            XPopup.Builder(context)
                .asCustom(ConfirmCenterPopupView(context).apply {
                    setContentText(
                        "确认移除 ${meetingMember?.name}?"
                    )
                    onClickConfirm = removeMemberConfirm(
                        this@MeetingMemberActionBottomPopupView,
                        this
                    )
                })
                .show()
        }

        // focusVideo receives the view and can read isFocusMember to decide which way to toggle.
        binding.btnActionFocusVideo.click {
            scope.launch {
                focusVideo(this@MeetingMemberActionBottomPopupView)
            }
        }

    }
    
    /**
     * Chooses the whiteboard button label from MemberContext's drawable check on the target.
     */
    private fun getWBText():String {
         return if (MemberContext.isWhiteboardDrawable(meetingMember)){
              "撤销白板互动"
         }else {
              "授权白板互动"
         }
    }

    /**
     * Only logs the new orientation and the view's current size. The layout is not rebuilt.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            S.log("ORIENTATION_LANDSCAPE width = $width height = $height")
        } else {
            S.log("ORIENTATION_PORTRAIT width = $width height = $height")
        }

    }

    /**
     * Matches by uuid. If both the local member and the target are null, the uuids are both null
     * and this returns true.
     */
    fun isSelf(): Boolean {
        return roomService.localMember?.uuid == meetingMember?.uuid
    }

    /**
     * The target is the focus member when the room's focus property holds its uuid.
     */
    fun isFocusMember(): Boolean {
        return roomService.roomProperties[PropertyKeys.KEY_FOCUS.key] == meetingMember?.uuid
    }

    /**
     * Only the host may change another member's co-host role, never its own.
     */
    private fun canMakeCoHost(): Boolean {
        return localMember?.isHost() == true && !isSelf()
    }

    /**
     * The two clauses group under && before ||: (not self and local is host) or (not self, local
     * is co-host and target is not host). So a co-host viewing the host gets false, and viewing a
     * plain member gets true. A null target fails the isHost()==false check.
     */
    fun canRemove():Boolean {
        return !MemberContext.isSelf(meetingMember?.uuid)
                && localMember?.isHost() == true
                || (!MemberContext.isSelf(meetingMember?.uuid)&&localMember
            ?.isCoHost() == true
                && meetingMember?.isHost()==false)
    }

    /**
     * All three must hold: someone shares the whiteboard, the target is not that sharer, and the
     * target is neither host nor co-host. Whether the target can already draw picks the label
     * (getWBText): grant or revoke.
     */
    fun canAuthWhiteBoard():Boolean {
        // Any over an empty member list is false, which hides the button. A null target fails both
        // == false checks.
        return RoomContext.members.any { it.isSharingWhiteboard }
                
                && meetingMember?.isSharingWhiteboard == false
                
                && meetingMember?.isHostOrCoHost() == false
    }

    override fun destroy() {
        super.destroy()
        // Cancelling after the parent cleanup cancels the coroutines of any actions still in
        // flight. Launches made after this point do not run.
        scope.cancel()
    }
}
