/*
 * Base dialog for meeting member lists that gives the host controls for locking or unlocking the
 * room, turning off everyone's audio or video, inviting everyone to unmute, and opening an action
 * popup for one member. The room service and RTC service are looked up lazily from
 * RoomContext.mRoomId the first time they are used, so the room id must already be set by then.
 * Lock and unlock wrap the callback-based room context API in coroutines run in lifecycleScope.
 * The mute-all and unmute-all actions write timestamped values under the AudioControlProperty or
 * VideoControlProperty key. Member clicks do nothing unless the local member is host or co-host.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.com.brivirio.rtclib.core.room.MeetingCallBackResult
import cn.com.brivirio.rtclib.core.room.MeetingKit
import cn.com.brivirio.rtclib.core.room.callback.MeetingCallback
import cn.com.brivirio.rtclib.core.room.impl.NEMeetingRoomImpl
import cn.com.brivirio.rtclib.core.room.impl.NEMeetingRtcImpl
import cn.com.brivirio.rtclib.core.room.property.AudioControlProperty
import cn.com.brivirio.rtclib.core.room.property.VideoControlProperty
import cn.com.brivirio.rtclib.ext.isCoHost
import cn.com.brivirio.rtclib.ext.isHost
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.business.R
import cn.com.brivirio.twhmeeting.ui.dialog.MeetingConfirmCenterPopupView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.XPopup
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

abstract class MeetingMemberDialogFragment<CVB : ViewBinding> : BaseMeetingRoomDialogFragment<CVB>(),
    OnItemClickListener, OnItemChildClickListener {

    /**
     * The !! throws on first access if MeetingKit has no room service for the current room id.
     */
    val roomService by lazy { MeetingKit.get().getRoomService(RoomContext.mRoomId)!! }

    val rtcService by lazy { MeetingKit.get().getRtcController(RoomContext.mRoomId)!! }

    /**
     * Read once and cached by lazy, so if the local member is unknown on first access this stays
     * null for the fragment's lifetime.
     */
    val localUid by lazy { roomService.localMember?.uuid }


    /**
     * 锁定/解锁会议
     */
    fun lockRoom(lock: Boolean) {
        if (lock) {
            // A request is sent only when the state would change, so locking a room that is
            // already locked does nothing.
            if (!roomService.isRoomLocked()) {
                lifecycleScope.launch {
                    // Suspends until MeetingCallback resumes cont with the lock outcome, which
                    // turns the callback API into a value the coroutine can check.
                    val result = suspendCancellableCoroutine<MeetingCallBackResult<Unit>> { cont ->
                        val roomContext = NERoomKit.getInstance().getService(NERoomService::class.java)
                            .getRoomContext(RoomContext.mRoomId)
                        if (roomContext == null) {
                            // With no room context, the call resumes with a failed result, so the
                            // user sees the fallback error toast instead of the coroutine hanging.
                            cont.resume(MeetingCallBackResult(false))
                        } else {
                            roomContext.lockRoom(MeetingCallback("lockRoom", cont))
                        }
                    }
                    // A successful lock shows no toast; on failure the toast uses the result's own
                    // message when it has one.
                    if (!result.isSuccess) {
                        S.toastError(
                            requireContext(),
                            result.message ?: "客户端:锁定会议失败"
                        )
                    }
                }
            }
        }
        if (!lock) {
            // Same guard as locking: unlocking is requested only while the room is actually
            // locked.
            if (roomService.isRoomLocked()) {
                lifecycleScope.launch {
                    val result = suspendCancellableCoroutine<MeetingCallBackResult<Unit>> { cont ->
                        val roomContext = NERoomKit.getInstance().getService(NERoomService::class.java)
                            .getRoomContext(RoomContext.mRoomId)
                        if (roomContext == null) {
                            cont.resume(MeetingCallBackResult(false))
                        } else {
                            roomContext.unlockRoom(MeetingCallback("unLockRoom", cont))
                        }
                    }
                    // Unlike locking, a successful unlock also shows an info toast.
                    if (result.isSuccess) {
                        S.toastInfo(requireContext(), getString(R.string.meeting_unlock))
                    } else {
                        S.toastError(
                            requireContext(),
                            result.message ?: "客户端:解锁会议失败"
                        )
                    }
                }
            }
        }
    }


    fun muteAllAudio() {
        XPopup.Builder(context).apply {
            asCustom(MeetingConfirmCenterPopupView(requireContext()).apply {
                titleText = "所有以及新加入成员将被静音"
                contentText = "允许参会者自行解除静音"
                confirmText = "全体静音"
                // allowSelfOn comes from the confirm popup and picks which audio-off constant is
                // written, so members either may or may not unmute themselves.
                onClickConfirm = { allowSelfOn ->
                    lifecycleScope.launch {
                        // The written value is the chosen constant, then "_", then the current
                        // milliseconds, so repeating the same mode still writes a value that
                        // differs from the last one.
                        val now = System.currentTimeMillis()
                        val result = roomService.updateRoomProperty(
                            AudioControlProperty.key,
                            "${if (allowSelfOn) AudioControlProperty.offAllowSelfOn else AudioControlProperty.offNotAllowSelfOn}_${now}"
                        )
                        if (result.isSuccess) {
                            S.toastInfo(context, "您已进行全体静音")
                        } else {
                            S.toastInfo(context, "全体静音失败")
                        }
                    }
                }
            }).show()
        }
    }


    fun muteAllVideo() {
        XPopup.Builder(context).apply {
            asCustom(MeetingConfirmCenterPopupView(requireContext()).apply {
                titleText = "所有以及新加入成员将被关闭摄像头"
                contentText = "允许参会者自行开启视频"
                confirmText = "全体关闭视频"
                onClickConfirm = { allowSelfOn ->
                    lifecycleScope.launch {
                        val now = System.currentTimeMillis()
                        // Writes through RoomContext.roomService, not this fragment's lazy
                        // roomService field.
                        val result = RoomContext.roomService.updateRoomProperty(
                            VideoControlProperty.key,
                            "${if (allowSelfOn) VideoControlProperty.offAllowSelfOn else VideoControlProperty.offNotAllowSelfOn}_${now}"
                        )
                        if (result.isSuccess) {
                            S.toastInfo(context, "您已进行全体关闭视频")
                        } else {
                            S.toastInfo(context, "全体关闭视频失败")
                        }
                    }
                }
            }).show()
        }
    }

    /**
     * Empty by default; subclasses override this to handle clicks on child views.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Declared final so subclasses can't change how members are opened. The cast assumes every
     * adapter item is an NERoomMember.
     */
    final override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as NERoomMember
        if (!MemberContext.isSelfHostOrCoHost()) return
        XPopup.Builder(context).apply {
            navigationBarColor(R.color.black)
            // Binds the popup to this fragment's lifecycle.
            hostLifecycle(lifecycle)
            asCustom(
                MeetingMemberActionBottomPopupView(requireContext()).apply {
                    this@apply.roomId = RoomContext.mRoomId
                    this@apply.roomService = this@MeetingMemberDialogFragment.roomService
                    this@apply.rtcController = this@MeetingMemberDialogFragment.rtcService
                    meetingMember = data
                    // When the member popup reports an update, this dialog closes itself through
                    // dismissInternal(false, false).
                    setUpdateCallback {
                        dismissInternal(false, false)
                    }
                }
            ).show()
        }
    }

    /**
     * Starts empty and has no shown writer here.
     */
    var meetingMembers: List<NERoomMember> = ArrayList()

    /**
     * compareBy puts false before true for each key, and a later key only breaks ties. A host gets
     * (false, …) and sorts first; the local non-host member gets (true, true, false, …) and comes
     * ahead of other non-hosts. A null role does not equal "member", so it sorts with the other
     * roles, ahead of plain members.
     */
    fun List<NERoomMember>.sortByRoleList(): List<NERoomMember> {
        // 角色优先级排序：host > coHost > 自己 > 其他角色 > 普通成员
        return sortedWith(
            compareBy(
                { !it.isHost() },
                { !it.isCoHost() },
                { localUid != it.uuid },
                { it.role?.name == "member" }
            )
        )
    }

    /**
     * The value is the disable constant, the timestamp and the local member's uuid joined with
     * "_". The success toast says an unmute invitation went to all members.
     */
    fun umMuteAllAudio() {
        lifecycleScope.launch {
            val now = System.currentTimeMillis()
            val result = roomService.updateRoomProperty(
                AudioControlProperty.key,
                "${AudioControlProperty.disable}_${now}_${RoomContext.localMember?.uuid}"
            )
            if (result.isSuccess) {
                S.toastInfo(requireContext(), "已向全体成员发送开麦邀请")
            } else {
                S.toastInfo(requireContext(), "全体打开音频失败")
            }
        }

    }

    /**
     * Hands the work to RoomContext.openAllMemberVideo and shows no toast either way.
     */
    fun umMuteAllVideo() {

        lifecycleScope.launch {
            RoomContext.openAllMemberVideo()
        }
    }

    companion object

}
