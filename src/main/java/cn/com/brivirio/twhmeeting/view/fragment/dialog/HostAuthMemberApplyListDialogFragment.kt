/*
 * Shows the host a list of members' pending applications and lets the host approve or reject each
 * one or all at once. The list comes from the activity-scoped MeetingRoomViewModel: its apply
 * LiveData fills the adapter, and a member-leave event asks for the list to be rebuilt. Approving
 * either grants whiteboard permission through MemberContext or sends a control message over the
 * room's message channel. Rejecting writes a reject value into the member's hand-up property.
 * After any successful action, the entry is removed from the adapter and ensureEmpty refreshes the
 * title count and the bulk buttons.
 */
package cn.com.brivirio.twhmeeting.view.fragment.dialog

import android.content.res.Configuration
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.rtclib.core.room.data.MeetingControlMessenger
import cn.com.brivirio.rtclib.core.room.property.ApplyProperty
import cn.com.brivirio.rtclib.core.room.property.PropertyKeys
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.DialogMemberApplyListBinding
import cn.com.brivirio.twhmeeting.meeting.control.MemberApply
import cn.com.brivirio.twhmeeting.meeting.dialog.MeetingMemberDialogFragment
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingRoomViewModel
import cn.com.brivirio.twhmeeting.view.adapter.MemberApplyAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.netease.yunxin.kit.roomkit.api.NECallback
import kotlinx.coroutines.launch

class HostAuthMemberApplyListDialogFragment : MeetingMemberDialogFragment<DialogMemberApplyListBinding>() {

    /**
     * activityViewModels returns the activity's instance, so this dialog reads the same apply list
     * that other fragments of that activity see.
     */
    private val viewModel: MeetingRoomViewModel by activityViewModels()

    /**
     * 举手成员列表
     */
    val memberApplyAdapter: MemberApplyAdapter by lazy {
        MemberApplyAdapter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_member_apply_list
    }

    /**
     * Rewrites the title with the adapter's current count and hides both bulk buttons when the
     * list is empty. It must run after every change to the adapter data, because removals do not
     * otherwise update the title or the buttons.
     */
    fun ensureEmpty() {
        memberApplyAdapter.setEmptyView(R.layout.layout_member_apply_empty)

        setMobileDialogStyle("申请授权(${memberApplyAdapter.data.size})")
        childBinding.tvAgreeAll.visibility =
            if (memberApplyAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
        childBinding.tvRejectAll.visibility =
            if (memberApplyAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun initView() {
        super.initView()

        childBinding.rvMemberApplyList.adapter = memberApplyAdapter

        // The dialog's view is the lifecycle owner here, so these observers live only as long as
        // this dialog's view.
        viewModel.memberApplyLiveData.observe(viewLifecycleOwner) {
            setMobileDialogStyle("申请授权(${it.size})")
            memberApplyAdapter.setList(it)
            ensureEmpty()
        }

        viewModel.memberLeaveLiveData.observe(viewLifecycleOwner) {
            viewModel.updateMemberApplyList()
        }

        // Requests the list once on open, so entries show without waiting for a member-leave
        // event.
        viewModel.updateMemberApplyList()

        setWhiteBackground()

        // Runs before any data has arrived, so with an empty adapter the title reads "(0)".
        setMobileDialogStyle("申请授权(${memberApplyAdapter.data.size})")

        memberApplyAdapter.setOnItemChildClickListener(this)

        childBinding.tvAgreeAll.click {
            lifecycleScope.launch {
                // Each current entry is handed to agreeApply in turn, which looks it up again by
                // uid before acting.
                memberApplyAdapter.data.forEach {
                    agreeApply(it)
                }
            }
        }

        childBinding.tvRejectAll.click {
            lifecycleScope.launch {
                memberApplyAdapter.data.forEach {
                    rejectApply(it)
                }
            }
        }
    }

    /**
     * Ignores null. An entry whose uid is no longer in the adapter gives an error toast and
     * nothing is sent. Whiteboard-interaction applications are granted directly; every other type
     * is answered with a control message.
     */
    fun agreeApply(memberApply: MemberApply?) {
        if (memberApply == null) {
            return
        }
        val mApply = memberApplyAdapter.data.find {
            memberApply.uid == it?.uid
        } ?: run {
            S.toastError(requireContext(), "客户端: 操作失败")
            return
        }
        when (mApply.applyType) {
            ApplyProperty.APPLY_WB_INTERACT -> {
                // 授予成员权限
                lifecycleScope.launch {
                    // A null result or a failed one leaves the entry listed and shows no message.
                    MemberContext.grantPermission(mApply.uid)?.let { result ->
                        if (result.isSuccess) {
                            removeListedApply(mApply)
                            ensureEmpty()
                        }
                    }
                }
            }
            else -> {
                // If messageChannelService is null, nothing is sent and the entry stays listed.
                RoomContext.roomService.messageChannelService?.sendCustomMessage(
                    RoomContext.mRoomId,
                    mApply.uid,
                    // 控制指令
                    99,
                    MeetingControlMessenger.buildControlMessage(
                        when (mApply.applyType) {
                            // Audio maps to 4, video to 5 and whiteboard interaction to 6; any
                            // other type sends -1.
                            ApplyProperty.APPLY_AUDIO -> {
                                4
                            }
                            ApplyProperty.APPLY_VIDEO -> {
                                5
                            }
                            ApplyProperty.APPLY_WB_INTERACT -> {
                                6
                            }
                            else -> -1
                        }
                    ),
                    NECallback<Unit> { code, msg, data ->
                        if (code == 0) {
                            removeListedApply(mApply)
                            ensureEmpty()
                        } else {
                            S.toastError(requireContext(), "静音失败($msg)")
                        }
                    }
                )
            }
        }
    }


    /**
     * Uses the same uid lookup as agreeApply, then sets the member's hand-up property to the
     * reject value. Only on success is the member named in a toast and the entry removed.
     */
    fun rejectApply(memberApply: MemberApply?) {
        if (memberApply == null) {
            return
        }
        val mApply = memberApplyAdapter.data.find {
            memberApply.uid == it?.uid
        } ?: run {
            S.toastError(requireContext(), "客户端: 操作失败")
            return
        }
        lifecycleScope.launch {
            RoomContext.roomService
                .updateMemberProperty(
                    mApply.uid,
                    PropertyKeys.KEY_HAND_UP.key,
                    ApplyProperty.APPLY_REJECT.value
                )
                .apply {
                    if (isSuccess) {
                        S.toastSuccess(
                            requireContext(),
                            "您已拒绝${mApply.member}的举手申请"
                        )
                        removeListedApply(mApply)
                        ensureEmpty()
                    } else {
                        S.toastError(requireContext(), "放下成员举手失败")
                    }
                }
        }
    }

    private fun removeListedApply(memberApply: MemberApply) {
        // Matches by uid rather than by object, so it still finds the entry after setList has
        // swapped in new objects. An index of -1 means the entry is already gone, so a repeated
        // removal does nothing.
        val index = memberApplyAdapter.data.indexOfFirst { memberApply.uid == it?.uid }
        if (index >= 0) {
            memberApplyAdapter.removeAt(index)
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The position is mapped back to the adapter item, and the clicked view's id chooses
        // approve or reject.
        when (view.id) {
            R.id.tv_agree -> agreeApply(memberApplyAdapter.getItem(position))
            R.id.tv_reject -> rejectApply(memberApplyAdapter.getItem(position))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val window = dialog?.window
        // Landscape fills the width, and the height is the screen height minus the status bar and
        // a further 10. For example, 1080 - (60 + 10) = 1010. Portrait takes its height from
        // getVerticalDialogFragmentHeight.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            val params = window?.attributes
            params?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = ScreenUtil.getScreenHeight(requireContext()) -
                        (ImmersionBar.getStatusBarHeight(requireContext()) + 10)
                windowAnimations = cn.com.brivirio.twhmeeting.business.R.style.BottomAnimStyle
            }
            // The edited attributes are assigned back so the window applies the new size and
            // animation.
            window?.attributes = params
        } else {
            // 竖屏
            val params = window?.attributes
            params?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = getVerticalDialogFragmentHeight()
                windowAnimations = cn.com.brivirio.twhmeeting.business.R.style.BottomAnimStyle
            }
            window?.attributes = params
        }
    }


}
