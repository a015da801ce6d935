/*
 * A participant dialog for a meeting on phones: it lists joined members, lets a user act on their
 * own row, and lets a host or co-host act on any member. initView sets up two RecyclerViews: a
 * role-sorted list of joined members, and a grouped list that holds either search results or
 * invited users who have not joined. The tabs and the cancel button switch between the two lists.
 * Every observer on the activity-scoped MeetingRoomViewModel ends in updateMembersView, which
 * redraws from the shared meetingMembers list. Row taps go to onItemChildClick, which checks
 * permissions and then calls the room or RTC services from lifecycleScope coroutines.
 */
package cn.com.brivirio.twhmeeting.view.fragment.dialog

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.brivirio.rtclib.core.room.data.MeetingControlMessenger
import cn.com.brivirio.rtclib.core.room.property.HandsUpProperty
import cn.com.brivirio.rtclib.ext.isHandUp
import cn.com.brivirio.rtclib.ext.isHostOrCoHost
import cn.com.brivirio.rtclib.ext.isMySelf
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.RtcContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.bean.User
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentMeetingMemberBinding
import cn.com.brivirio.twhmeeting.meeting.adapter.MeetingMemberAdapter
import cn.com.brivirio.twhmeeting.meeting.dialog.MeetingMemberActionBottomPopupView
import cn.com.brivirio.twhmeeting.meeting.dialog.MeetingMemberDialogFragment
import cn.com.brivirio.twhmeeting.ui.widget.decoration.SpacesItemDecoration
import cn.com.brivirio.twhmeeting.view.activity.MeetingMemberSearchActionListener
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingRoomViewModel
import cn.com.brivirio.twhmeeting.view.fragment.adapter.MemberJoinStateAdapter
import cn.com.brivirio.twhmeeting.view.fragment.adapter.MemberSection
import com.angcyo.tablayout.DslTabLayoutConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import kotlinx.coroutines.launch

class MeetingMemberDialogMobileFragment : MeetingMemberDialogFragment<DialogFragmentMeetingMemberBinding>() {
    /**
     * Scoped to the activity, so this dialog reads the same member state as the meeting room
     * screen.
     */
    private val viewModel by activityViewModels<MeetingRoomViewModel>()
    /**
     * Stays null until initView, so every use goes through ?. and does nothing before then.
     */
    var meetingMemberAdapter: MeetingMemberAdapter? = null
    /**
     * Called only for taps on the user's own row: position 0 means audio, 1 means video, and
     * checked is the current on-state.
     */
    var onChildClick:((position: Int, checked: Boolean)->Unit)? = null

    override fun getContentLayoutId(): Int = R.layout.dialog_fragment_meeting_member

    override fun initView() {
        super.initView()
        setWhiteBackground()
        meetingMemberAdapter =
            MeetingMemberAdapter(R.layout.item_meeting_member).apply {
                // Registering the fragment here is what routes icon taps in each row to
                // onItemChildClick.
                setOnItemChildClickListener(this@MeetingMemberDialogMobileFragment)
            }
        childBinding.rvMeetingMembers.run {
            layoutManager = LinearLayoutManager(context)
            // 分割线：线宽 1，左右各留 20dp
            addItemDecoration(
                SpacesItemDecoration(context, 1, 0, 1).apply {
                    mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        style = Paint.Style.FILL
                        color = ContextCompat.getColor(mContext, R.color.common_line_color)
                    }
                    mDividerSpacing = 1
                    // Converts 20dp to pixels with rounding, e.g. density 2.0 gives 40.5,
                    // truncated to 40 px; density 2.75 gives 55.5, truncated to 55 px.
                    mLeftTopPadding = (mContext.resources.displayMetrics.density * 20.0f + 0.5f).toInt()
                    mRightBottomPadding = (mContext.resources.displayMetrics.density * 20.0f + 0.5f).toInt()
                    mDivider = null
                }
            )
            adapter = meetingMemberAdapter
        }

        // 搜索结果、未入会成员（分组）
        childBinding.rvMeetingMembersSearchResult.run {
            layoutManager = LinearLayoutManager(context)
            adapter = memberSearchAdapter
        }
        childBinding.etSearchMember.setOnEditorActionListener(MeetingMemberSearchActionListener(this))
        childBinding.tvCancel.click {
            // Cancel clears the query, shows the tabs again and returns to the joined list,
            // undoing a search.
            childBinding.etSearchMember.setText("")
            childBinding.tabLayout.visibility = View.VISIBLE
            childBinding.tvCancel.visibility = View.GONE
            showSearchResult(false)
        }
        childBinding.tabLayout.tabLayoutConfig = DslTabLayoutConfig(childBinding.tabLayout).apply {
            // Index 1 is the not-joined tab; only that tab reloads the grouped list, from a fresh
            // unJoinMembers snapshot, while index 0 just shows the joined list again.
            onSelectIndexChange = { _, selectIndexList, _, _ ->
                val unJoin = selectIndexList.first() == 1
                if (unJoin) memberSearchAdapter.setList(unJoinMembers().map { MemberSection(it) })
                showSearchResult(unJoin)
            }
        }

        childBinding.tvCloseAllAudio.click {
            muteAllAudio()
        }
        childBinding.tvOpenAllAudio.click {
            umMuteAllAudio()
        }
        // 会议管控：锁定会议、允许聊天、全体视频
        childBinding.tvMoreMeetingControl.click {
            MeetingControlDialogFragment().show(parentFragmentManager, "meeting_control")
        }
        // 举手申请列表
        childBinding.tvBrowser.click {
            HostAuthMemberApplyListDialogFragment().show(parentFragmentManager, "member_apply_list")
        }
        // The apply strip shows only while requests are pending, e.g. three requests show "3人".
        viewModel.memberApplyLiveData.observe(this) {
            childBinding.llApplyList.isVisible = it.isNotEmpty()
            childBinding.tvApplyMember.text = "${it.size}人"
        }
        // These three observers ignore their payload and only redraw from the current
        // meetingMembers.
        viewModel.updateMemberJoinStateLiveData.observe(this) {
            updateMembersView()
        }
        viewModel.memberStatusChangedLiveData.observe(this) {
            updateMembersView()
        }
        viewModel.updateMemberStateLiveData.observe(this) {
            updateMembersView()
        }
        // This is the only observer that replaces meetingMembers; it re-sorts by role before the
        // redraw.
        viewModel.membersLiveData.observe(this) { it ->
            meetingMembers = it.sortByRoleList().toMutableList()
            updateMembersView()
        }
        // Fills the list right away from the view model's current members rather than waiting for
        // the next LiveData change.
        meetingMembers = viewModel.getAllMembers().toMutableList().sortByRoleList().toMutableList()
        updateMembersView()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps on items that are not an NERoomMember are ignored.
        val member = adapter.getItem(position) as? NERoomMember ?: return
        //自己和host或者联席主持人才能操作
        if (!member.isMySelf() && !MemberContext.isSelfHostOrCoHost()) {
            S.toastWarning(requireContext(), "没有操作权限")
            return
        }
        when (view.id) {
            R.id.iv_member_hand_up->{
                // The hand icon does something only while the member's hand is raised; it sets the
                // hands-up property to the reject value.
                if (member.isHandUp()) {
                    lifecycleScope.launch {
                        val result = RoomContext.roomService.updateMemberProperty(member.uuid, HandsUpProperty.key, HandsUpProperty.reject)
                        if (result.isSuccess){
                            S.toastSuccess(requireContext(), "您已拒绝${member.name}的举手申请")
                            // Finds the row again by uuid rather than using the tapped position,
                            // because the list may have been reset by setList while the call was
                            // suspended.
                            val position = meetingMemberAdapter?.data?.indexOfFirst { it?.uuid == member.uuid } ?: -1
                            if (position > -1) {
                                meetingMemberAdapter?.notifyItemChanged(position)
                            }
                        } else {
                            S.toastError(requireContext(), "放下成员举手失败")
                        }
                    }
                }
            }
            R.id.iv_member_audio -> {
                // The user's own audio is handed to the host screen through onChildClick instead
                // of going through the room services.
                if (member.isMySelf()) {
                    onChildClick?.invoke(0, member.isAudioOn)
                }else {
                    lifecycleScope.launch {
                        val userId = member.uuid
                        // Despite the name, this holds isAudioOn: when it is true the member is
                        // muted directly; when it is false an invitation is sent, custom message
                        // type 99 with control 1, rather than forcing audio on.
                        val mute = member.isAudioOn
                        if (!mute) {
                            val messageService = RoomContext.roomService.messageChannelService
                            //邀请对方打开音频
                            messageService?.sendCustomMessage(RoomContext.mRoomId, userId,
                                99, MeetingControlMessenger.buildControlMessage(1)
                            ) { code, msg,_ ->
                                if (code == 0) {
                                    // The row is not refreshed here, since the member has only
                                    // been invited and has not yet changed state.
                                    S.toastSuccess(requireContext(),"已邀请 ${member.name} 打开音频，等待对方接受")
                                } else {
                                    S.toastError(requireContext(),"静音失败($msg)")
                                }
                            }
                        }else {
                            // Only a successful result updates the row; the tapped member is found
                            // again by uuid.
                            val result = RtcContext.rtcController.muteMemberAudio(userId)
                            if (result.isSuccess){
                                S.toastSuccess(requireContext(), "已停止 ${member.name} 音频")
                                val position = meetingMemberAdapter?.data?.indexOfFirst { it?.uuid == member.uuid } ?: -1
                                if (position > -1) {
                                    meetingMemberAdapter?.notifyItemChanged(position)
                                }
                            }
                        }
                    }
                }
            }
            R.id.iv_member_video -> {
                if (member.isMySelf()) {
                    onChildClick?.invoke(1, member.isVideoOn)
                }else {
                    lifecycleScope.launch {
                        val userId = member.uuid
                        val mute = member.isVideoOn
                        // Mirrors the audio branch, with control code 2 for the video invitation
                        // and an error toast when the mute fails.
                        if (!mute) {
                            val messageService = RoomContext.roomService.messageChannelService
                            //邀请对方打开视频
                            messageService?.sendCustomMessage(RoomContext.mRoomId, userId,
                                99, MeetingControlMessenger.buildControlMessage(2)
                            ) { code, msg,_ ->
                                if (code == 0) {
                                    S.toastSuccess(requireContext(),"已邀请 ${member.name} 打开视频，等待对方接受")
                                } else {
                                    S.toastError(requireContext(),"打开视频失败($msg)")
                                }
                            }
                        } else {

                            val result = RtcContext.rtcController.muteMemberVideo(userId)
                            if (result.isSuccess) {
                                S.toastSuccess(requireContext(), "已停止 ${member.name} 视频")
                                val position = meetingMemberAdapter?.data?.indexOfFirst { it?.uuid == member.uuid } ?: -1
                                if (position > -1) {
                                    meetingMemberAdapter?.notifyItemChanged(position)
                                }
                            } else {
                                S.toastError(requireContext(), "关闭视频失败")
                            }
                        }
                    }
                }
            }

            R.id.tv_more->{
                // The popup is bound to this fragment's lifecycle and is given the room id, both
                // services and the tapped member; its update callback closes this dialog.
                val popup = XPopup.Builder(context)
                    .navigationBarColor(cn.com.brivirio.twhmeeting.business.R.color.black)
                    .hostLifecycle(lifecycle)
                    .asCustom(
                        MeetingMemberActionBottomPopupView(requireContext()
                            ).apply {
                            roomId = RoomContext.mRoomId
                            roomService = RoomContext.roomService
                            rtcController = RtcContext.rtcController
                            meetingMember = member
                            setUpdateCallback {
                                this@MeetingMemberDialogMobileFragment.dismissInternal(false, false)
                            }
                        }
                    )

                popup.show()
            }
        }
    }

    fun updateMembersView() {
        // The title count and the joined tab count both come from meetingMembers.size.
        binding.tvMeetingDialogFragmentTitle.text = "参会者(${meetingMembers.size})"
        // Sorts again before passing the list to the adapter.
        meetingMemberAdapter?.setList(meetingMembers.sortByRoleList())
        // The bulk actions at the bottom are shown only to a host or co-host; this is checked
        // again on each redraw, so a role change shows up here.
        childBinding.groupBottomAction.isVisible = MemberContext.isSelfHostOrCoHost()
        childBinding.tvJoined.text = "已入会(${meetingMembers.size})"
        // unJoinMembers matches by name, e.g. invited [A, B] with joined [A] gives 1; an invited
        // user is hidden if any joined member has the same name, and a null view model item counts
        // 0.
        childBinding.tvUnJoin.text = "未入会(${unJoinMembers().size})"
    }

    /** 搜索结果和未入会成员列表 */
    val memberSearchAdapter = MemberJoinStateAdapter()

    /**
     * Exposes the private view model outside the fragment; Java callers see the method as
     * viewModelOf.
     */
    @JvmName("viewModelOf")
    fun getViewModel() = viewModel

    /**
     * 受邀但未入会的成员（按名称与入会成员比对）
     */
    fun unJoinMembers(): List<User> =
        viewModel.item?.invitedUsers.orEmpty().filter { user -> meetingMembers.none { it.name == user.userName } }

    /**
     * 显示分组列表（搜索结果、未入会成员），或回到入会成员列表
     */
    fun showSearchResult(show: Boolean) {
        // The two lists are shown in turn, never together: true shows the grouped list, false
        // shows the joined list.
        childBinding.rvMeetingMembers.isVisible = !show
        childBinding.rvMeetingMembersSearchResult.isVisible = show
    }

    companion object

}
