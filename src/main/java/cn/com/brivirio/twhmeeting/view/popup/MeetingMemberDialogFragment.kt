/*
 * Shows the meeting's member list with a search box, plus host buttons that mute or turn off video
 * for everyone or lift those blocks, and a helper that locks or unlocks the room. initView wires
 * everything: a TextWatcher filters meetingMembers into the adapter, the RecyclerView gets the
 * adapter, and each button writes an audio or video control room property through roomService
 * inside a lifecycleScope coroutine, then toasts the result. roomService, rtcService and localUid
 * are resolved lazily from RoomContext.mRoomId on first use, so the room id must be set before any
 * of them is touched. meetingMembers is the unfiltered source, and the adapter shows either it or
 * a filtered copy.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.brivirio.rtclib.core.room.RoomService
import cn.com.brivirio.rtclib.core.room.RtcController
import cn.com.brivirio.rtclib.core.room.impl.NEMeetingRoomInstance
import cn.com.brivirio.rtclib.core.room.property.AudioControlProperty
import cn.com.brivirio.rtclib.core.room.property.VideoControlProperty
import cn.com.brivirio.rtclib.ext.isCoHost
import cn.com.brivirio.rtclib.ext.isHost
import cn.com.brivirio.rtclib.ext.isMember
import cn.com.brivirio.rtclib.ext.isMySelf
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.business.R
import cn.com.brivirio.twhmeeting.business.databinding.DialogFragmentMeetingMemberBinding
import cn.com.brivirio.twhmeeting.meeting.adapter.MeetingMemberAdapter
import cn.com.brivirio.twhmeeting.meeting.dialog.BaseMeetingRoomDialogFragment
import cn.com.brivirio.twhmeeting.ui.dialog.MeetingConfirmCenterPopupView
import cn.com.brivirio.twhmeeting.ui.widget.decoration.SpacesItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.XPopup
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import kotlinx.coroutines.launch

/**
 * The fragment is itself the adapter's item click listener, registered when initView builds the
 * adapter.
 */
abstract class MeetingMemberDialogFragment : BaseMeetingRoomDialogFragment<DialogFragmentMeetingMemberBinding>(),
        OnItemClickListener, OnItemChildClickListener {


    /**
     * 会议成员Adapter
     */
    var meetingMemberAdapter: MeetingMemberAdapter? = null

    /**
     * 会议成员列表
     */
    val meetingMembers = ArrayList<NERoomMember>()

    /**
     * 管理服务
     */
    private val roomService: RoomService by lazy {
        // The lazy block reads RoomContext.mRoomId once, on first access, so a later change to
        // mRoomId does not reach this fragment's roomService.
        NEMeetingRoomInstance().getRoomService(RoomContext.mRoomId)
    }
    private val rtcService: RtcController by lazy {
        NEMeetingRoomInstance().getRtcController(RoomContext.mRoomId)

    }
    /**
     * If localMember is null on first access, null is cached for this fragment's life, and the
     * self check in sortByRoleList then receives null.
     */
    private val localUid by lazy {
        roomService.localMember?.uuid
    }

    override fun initView() {
        super.initView()
        //监听文本框的改变
        childBinding.etSearchMember.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the box restores the full, unfiltered list rather than the last
                // filtered one.
                if (s.isNullOrEmpty()) {
                    meetingMemberAdapter?.setList(meetingMembers)
                    return
                }
                // Filters meetingMembers, so each keystroke matches against the full list.
                // Matching is a case-sensitive substring test, and members with a null name never
                // match.
                val dataList = meetingMembers.filter {
                    it?.name?.contains(s.toString()) ?: false
                }
                meetingMemberAdapter?.setList(dataList)

            }
        })
        // The TextWatcher is registered before this line, so text changes that arrive before the
        // adapter exists fall on the null-safe calls and change nothing.
        meetingMemberAdapter = MeetingMemberAdapter(R.layout.item_meeting_member).apply {
            setOnItemClickListener(this@MeetingMemberDialogFragment)
        }
        //联系人列表
        childBinding.rvMeetingMembers.apply {
            layoutManager = LinearLayoutManager(context)
            this.addItemDecoration(
                    SpacesItemDecoration(context, 1, 0, 1).apply {
                        setParam(R.color.common_line_color)
                    })
            adapter = meetingMemberAdapter
        }

        childBinding.tvCloseAllAudio.click {
            val dialog = XPopup.Builder(context).asCustom(
                    MeetingConfirmCenterPopupView(requireContext()).apply {
                        titleText = "所有以及新加入成员将被静音"
                        contentText = "允许参会者自行解除静音"
                        confirmText = "全体静音"
                        // The popup passes a Boolean to this callback: true writes offAllowSelfOn
                        // and false writes offNotAllowSelfOn under the audio control key.
                        setOnClickConfirm {
                            lifecycleScope.launch {
                                S.log("全体静音：主持人 $it")
                                // updateRoomProperty runs inside the coroutine, and its result is
                                // checked only through isSuccess to pick the toast.
                                val audioProperty = roomService.updateRoomProperty(
                                        AudioControlProperty.key,
                                        if (it)
                                            AudioControlProperty.offAllowSelfOn
                                        else
                                            AudioControlProperty.offNotAllowSelfOn
                                )
                                if (audioProperty.isSuccess) {
                                    S.toastInfo(context, "您已进行全体静音")
                                } else {
                                    S.toastInfo(context, "全体静音失败")
                                }
                            }
                        }
                    }

            )
            dialog.show()
        }
        childBinding.tvOpenAllAudio.click {
            lifecycleScope.launch {
                val timeMillis = System.currentTimeMillis()
                // The value is the disable constant, an underscore and the current time in
                // milliseconds, e.g. the disable value followed by "_1700000000000", so two taps
                // never write the same value.
                val audioProperty = roomService.updateRoomProperty(
                        AudioControlProperty.key,
                        "${AudioControlProperty.disable}_${timeMillis}"
                )
                if (audioProperty.isSuccess) {
                    S.toastInfo(requireContext(), "您已打开全体音频")
                } else {
                    S.toastInfo(requireContext(), "全体打开音频失败")
                }
            }
        }
        childBinding.tvCloseAllVideo.click {
            val dialog = XPopup.Builder(context).asCustom(
                    MeetingConfirmCenterPopupView(requireContext()).apply {
                        titleText = "所有以及新加入成员将被关闭摄像头"
                        contentText = "允许参会者自行开启视频"
                        confirmText = "全体关闭视频"
                        setOnClickConfirm {
                            lifecycleScope.launch {
                                // Mirrors the mute-all flow under the video control key: the
                                // popup's Boolean chooses between offAllowSelfOn and
                                // offNotAllowSelfOn.
                                val videoProperty = roomService.updateRoomProperty(
                                        VideoControlProperty.key,
                                        if (it)
                                            VideoControlProperty.offAllowSelfOn
                                        else
                                            VideoControlProperty.offNotAllowSelfOn
                                )
                                if (videoProperty.isSuccess) {
                                    S.toastInfo(context, "您已进行全体关闭视频")
                                } else {
                                    S.toastInfo(context, "全体关闭视频失败")
                                }
                            }
                        }
                    }

            )
            dialog.show()
        }
        childBinding.tvOpenAllVideo.click {
            lifecycleScope.launch {
                val timeMillis = System.currentTimeMillis()
                // Built like the audio request: the video disable constant joined to the current
                // millis by an underscore, so each tap writes a fresh value.
                val videoProperty = roomService.updateRoomProperty(
                        VideoControlProperty.key,
                        "${VideoControlProperty.disable}_${timeMillis}"
                )
                if (videoProperty.isSuccess) {
                    S.toastInfo(requireContext(), "您已请求全体打开视频")
                } else {
                    S.toastInfo(requireContext(), "全体打开视频失败")
                }
            }
        }

    }

    /**
     * 锁定或解锁会议，失败时把开关恢复原状
     */
    private fun lockRoom(lock: Boolean) {
        // The lock flag selects which of lockRoom and unLockRoom runs, and each runs in its own
        // coroutine.
        if (lock) {
            lifecycleScope.launch {
                val result = roomService.lockRoom()
                if (result.isSuccess) {
                    S.toastInfo(requireContext(), "会议已锁定，新参会者将无法加入会议")
                } else {
                    // The server message is shown when present, and the local fallback text only
                    // when it is null.
                    S.toastError(requireContext(), result.message ?: "客户端:锁定会议失败")
                    // A failed lock sets the switch back to unchecked, on the assumption that it
                    // was checked to request the lock.
                    childBinding.switchLockMeeting.isChecked = false
                }
            }
        } else {
            lifecycleScope.launch {
                val result = roomService.unLockRoom()
                if (result.isSuccess) {
                    S.toastInfo(requireContext(), "会议已解锁，新参会者将可以加入会议")
                } else {
                    S.toastError(requireContext(), result.message ?: "客户端:解锁会议失败")
                    // A failed unlock sets the switch back to checked, the reverse of the lock
                    // case.
                    childBinding.switchLockMeeting.isChecked = true
                }
            }
        }
    }

    /**
     * 按主持人、联席主持人、自己、普通成员的顺序排序
     */
    private fun sortByRoleList(members: List<NERoomMember>): List<NERoomMember> {
        // compareBy orders false before true, so each negated key puts matching members first.
        // Trace: for a host, a co-host and yourself, the keys are (false, …), (true, false, …) and
        // (true, true, false, …), which gives host, co-host, self. The last key then puts
        // non-members before members, and sortedWith is stable, so ties keep their input order.
        return members.sortedWith(
                compareBy(
                        { !it.isHost() },
                        { !it.isCoHost() },
                        { !it.isMySelf(localUid) },
                        { it.isMember() }
                )
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast throws ClassCastException unless the adapter's item at this position is an
        // NERoomMember.
        val member = adapter.getItem(position) as NERoomMember
        MemberContext.isSelfHostOrCoHost()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
