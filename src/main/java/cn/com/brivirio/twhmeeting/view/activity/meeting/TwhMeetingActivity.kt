/*
 * Runs the in-meeting screen. Room callbacks from BaseMeetingActivity are turned into LiveData
 * values on MeetingRoomViewModel, into member-page updates through MemberDataManager and
 * MeetingMemberAdapter, and into state changes on the bottom action bar and the lazily built
 * "More" popup. Clicks on either bar end in onActionBarClick, which opens dialogs or popups or
 * toggles media. Chat messages feed the barrage list and an unread counter that is cleared only
 * when the chat dialog opens. Whiteboard and screen-share views are fragments or tips, tracked in
 * inWhiteBoardSharePage and inScreenSharePage, which getStateHolder reports.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.rtclib.core.room.data.RoomParams
import cn.com.brivirio.rtclib.core.room.delegate.ScreenShareDelegate
import cn.com.brivirio.rtclib.data.MeetingChatCustomMessage
import cn.com.brivirio.rtclib.data.MeetingChatFileMessage
import cn.com.brivirio.rtclib.data.MeetingChatImageMessage
import cn.com.brivirio.rtclib.data.MeetingChatNotificationMessage
import cn.com.brivirio.rtclib.data.MeetingChatTextMessage
import cn.com.brivirio.rtclib.data.MeetingType
import cn.com.brivirio.rtclib.data.RtcUpdateEvent
import cn.com.brivirio.rtclib.ext.isHandUp
import cn.com.brivirio.rtclib.ext.isMySelf
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.RtcContext
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.event.MessageEvent
import cn.com.brivirio.twhmeeting.data.bean.BigSmallMember
import cn.com.brivirio.twhmeeting.databinding.ActivityMeetingRoomBinding
import cn.com.brivirio.twhmeeting.meeting.control.HandUpAuthHandler
import cn.com.brivirio.twhmeeting.meeting.data.bean.SelfStateHolder
import cn.com.brivirio.twhmeeting.meeting.data.enums.PhoneCallEvent
import cn.com.brivirio.twhmeeting.meeting.data.event.SingleTapEvent
import cn.com.brivirio.twhmeeting.meeting.view.BaseMeetingActivity
import cn.com.brivirio.twhmeeting.meeting.view.BaseMeetingRoomViewModel
import cn.com.brivirio.twhmeeting.meeting.view.ShareScreenCallback
import cn.com.brivirio.twhmeeting.meeting.view.queryMeetingInfoAfterDelay
import cn.com.brivirio.twhmeeting.meeting.view.closeCameraInBackground
import cn.com.brivirio.twhmeeting.meeting.view.shareWhiteBoard
import cn.com.brivirio.twhmeeting.ui.dialog.common.MobileDialogKit
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOption
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOptionType
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarParams
import cn.com.brivirio.twhmeeting.utils.NotificationSetting
import cn.com.brivirio.twhmeeting.view.activity.LoginActivity
import cn.com.brivirio.twhmeeting.view.activity.meeting.adapter.MeetingMemberAdapter
import cn.com.brivirio.twhmeeting.view.fragment.dialog.HostAuthMemberApplyListDialogFragment
import cn.com.brivirio.twhmeeting.view.fragment.dialog.MeetingMemberDialogMobileFragment
import cn.com.brivirio.twhmeeting.view.fragment.dialog.ScreenShareCtlDialogFragment
import cn.com.brivirio.twhmeeting.view.fragment.dialog.WhiteBoardDialogFragment
import cn.com.brivirio.twhmeeting.view.popup.MeetingActionBarPopupView
import cn.com.brivirio.twhmeeting.view.popup.MeetingInfoBottomPopupView
import cn.com.brivirio.twhmeeting.view.popup.MeetingVirtualBackgroundPopup
import cn.com.brivirio.twhmeeting.view.popup.MemberBeautySetterPopup
import cn.com.brivirio.twhmeeting.view.popup.ShareBottomPopupView
import cn.com.brivirio.twhmeeting.view.widget.MeetingMobileNavBar
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 会议界面：成员画面（大小画面和画廊分页）、顶部栏、底部操作栏和“更多”弹窗、聊天弹幕、举手和授权提示、
 * 屏幕共享和白板页面。入会参数由 intent 的 room_params 传入。
 */
class TwhMeetingActivity : BaseMeetingActivity<ActivityMeetingRoomBinding>(R.layout.activity_meeting_room) {

    companion object {
        /**
         * 打开会议界面（网易云房间已加入）
         */
        fun open(context: Context, params: RoomParams) {
            // Room parameters travel as a Parcelable extra under room_params, the key
            // getRoomParams reads back.
            val intent = Intent(context, TwhMeetingActivity::class.java).putExtra("room_params", params)
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override val viewModel by viewModels<MeetingRoomViewModel>()

    /**
     * Sends the user to the login screen and closes the meeting screen; the String argument is not
     * read.
     */
    override val loginAction: ((String?) -> Unit)? = {
        LoginActivity.start(this)
        finish()
    }

    private val meetingNavBar by lazy { MeetingMobileNavBar(binding) }

    /** 成员画面：第一页大小画面，其后每页一组画廊 */
    val memberAdapter: MeetingMemberAdapter by lazy { MemberAdapterInit() }

    /**
     * Its adapter receives the local-video and gallery updates in onVideoChanged, and it builds
     * the gallery page list used when the grid size or the focus member changes.
     */
    val memberDataManager by lazy { MemberDataManager(binding.rvMember, viewModel) }

    /** 举手提示条：主持人点击查看申请列表，成员点击手放下 */
    val handAuthHandler by lazy { HandUpAuthHandler(binding.llHandUpAuth, false, TwhMeetingActivitySharedCallback(this, 1)) }

    /** 白板互动申请提示条（主持人） */
    val whiteboardAuthTipsHandler by lazy { HandUpAuthHandler(binding.llWhiteboardAuth, true, TwhMeetingActivitySharedCallback(this, 1)) }

    var hostAuthMemberApplyListDialogFragment: HostAuthMemberApplyListDialogFragment? = null
    /**
     * Held so onScreenShareChanged can remove the control dialog when this user's own share stops.
     */
    var screenShareCtlDialogFragment: ScreenShareCtlDialogFragment? = null
    /**
     * Created once by initActionBarMorePopup and kept, so callbacks can refresh its options even
     * while it is hidden; null until the More popup is first opened.
     */
    var meetingActionBarPopupView: MeetingActionBarPopupView? = null

    /**
     * The current whiteboard page: openWhiteBoard replaces it, and stopWhiteBoard removes it and
     * clears the reference.
     */
    private var whiteBoardFragment: WhiteBoardDialogFragment? = null
    /**
     * Read only to check whether the chat dialog is visible when unread messages are counted.
     */
    private var meetingChatDialogFragment: MeetingChatDialogFragment? = null
    private val barrageAdapter by lazy { MeetingBarrageAdapterInit() }

    /** 微信通话的接收器，onDestroy 时注销 */
    private val notificationSetting by lazy { NotificationSetting(this) }

    /** 入会（加入 RTC 频道）的时刻，会议信息里计时用 */
    private var joinedElapsedRealtime = SystemClock.elapsedRealtime()
    /**
     * Counts messages that have a sender and are not notifications, received while the chat dialog
     * was not visible; showMeetingChatDialogFragment resets it to 0.
     */
    private var unreadChatCount = 0
    /**
     * Flipped on each tap in handleActionBarViewStatus.
     */
    private var fullScreen = false

    /**
     * Android 13 (API 33) adds the typed getParcelableExtra, and earlier versions have only the
     * deprecated untyped form; either returns null when the extra is missing.
     */
    override fun getRoomParams(): RoomParams? =
        if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("room_params", RoomParams::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra("room_params")

    override fun getNavBar(): MeetingMobileNavBar = meetingNavBar

    override fun getDialogHelper(): MobileDialogKit = MobileDialogKit

    override fun getScreenShare(): ScreenShareDelegate? = ScreenShareDelegate(this)

    /**
     * A snapshot of which share page is open, built from the two flags at call time.
     */
    override fun getStateHolder() = SelfStateHolder(inWhiteBoardSharePage, inScreenSharePage)

    /**
     * Binds the view model and fills the meeting number and title from the meeting item when it
     * exists. The pager starts with one big/small page holding the local member and a member
     * picked by the view model; MemberDataManager adds gallery pages later. The indicator is
     * attached after the adapter is set, so it sees that first page. Both tip bars are dismissed,
     * so the screen opens without hand-up prompts.
     */
    override fun initView() {
        binding.setVm(viewModel)
        viewModel.item?.let {
            viewModel.meetingNum = it.meetingNum
            binding.tvMeetingTitle.text = it.subject
        }
        binding.rvMember.adapter = memberAdapter
        memberAdapter.setList(listOf(BigSmallMember(RoomContext.localMember, BaseMeetingRoomViewModel.pickMember())))
        binding.indicator.setViewPager(binding.rvMember)
        binding.rvMeetingBarrage.adapter = barrageAdapter

        binding.tvClose.click(block = TwhMeetingActivityCloseShareTipClick(this))
        binding.tvScreenShareLeave.click(block = TwhMeetingActivityLeaveScreenShareClick(this))
        binding.ivMeetingPictureInPicture.click(block = TwhMeetingActivityPictureInPictureClick(this))
        binding.leaveRoom.click(block = TwhMeetingActivityLeaveRoomClick(this))
        binding.tvMeetingTitle.click(block = TwhMeetingActivityTitleClick(this))
        binding.tvMeetingMembersNumber.click(block = TwhMeetingActivityMembersNumberClick(this))
        binding.btnRotate.click(block = TwhMeetingActivityRotateClick(this))
        binding.tvInputBarrage.click(block = TwhMeetingActivityInputBarrageClick(this))
        findViewById<View>(R.id.bottom_leave_room).click { showLeaveRoomPopupView() }
        handAuthHandler.dismiss()
        whiteboardAuthTipsHandler.dismiss()
        // 微信通话时静音会议：NotifyService 的广播由这里注册的接收器处理，并提示开启通知监听
        notificationSetting.openSetting()
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.tapScreenLiveData.observe(this, TwhMeetingActivityObserver(this, 0))
        viewModel.errorLiveData.observe(this, TwhMeetingActivityObserver(this, 2))
        viewModel.audioToggleLiveData.observe(this, TwhMeetingActivityObserver(this, 3))
        viewModel.meetingForceToEndLiveData.observe(this, ObserverFunctionAdapter(AllowChatAndFinish(viewModel, this)))
        viewModel.endRoomLiveData.observe(this) { errorToast(it) }
        viewModel.meetingPrivateConfigLiveData.observe(this, ObserverFunctionAdapter(ApplyRootConfig(viewModel, this)))
        viewModel.meetingPublicConfigLiveData.observe(this, ObserverFunctionAdapter(ApplyRootChatConfig(viewModel, this)))
        // Each change to the application list recomputes the tip from the first remote member with
        // a raised hand, or hides it when there is none.
        viewModel.memberApplyLiveData.observe(this) { showMemberApplyOrAuthPopup(RoomContext.remoteMembers.firstOrNull { m -> m.isHandUp() }) }
    }

    /** 来电时关闭麦克风、停止屏幕共享；点击画面切换全屏 */
    override fun onMessageEvent(): MessageEvent = object : MessageEvent {
        // Any state other than idle (ringing or off-hook) mutes the microphone if it is on. When
        // this user is sharing the screen, it also stops the share in a coroutine tied to the
        // activity lifecycle.
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onPhoneCall(event: PhoneCallEvent) {
            if (event.state == TelephonyManager.CALL_STATE_IDLE) return
            if (RoomContext.localMember?.isAudioOn == true) closeAudio()
            if (MemberContext.isSelfShareScreen()) lifecycleScope.launch { stopScreenSharingWhenPhoneCalled() }
        }

        // A tap reported through the event bus becomes a synthetic ACTION_UP at (0,0), so it takes
        // the same tapScreenLiveData path as a real touch; handleActionBarViewStatus ignores every
        // other action.
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onSingleTap(event: SingleTapEvent) {
            viewModel.tapScreenLiveData.value = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)
        }
    }

    /** 离开应用时进入画中画 */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        enterPipMode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver that openSetting set up in initView.
        notificationSetting.release()
    }

    /** 不在画中画时退到后台，关闭摄像头 */
    override fun onStop() {
        // The camera is closed only when the screen moves to the background with video on. It
        // stays as it is while finishing, when the room is being left, and in picture-in-picture,
        // where the video keeps showing.
        super.onStop()
        if (!isFinishing && !isOpenPictureInPicture && RoomContext.localMember?.isVideoOn == true) {
            viewModel.closeCameraInBackground()
        }
    }

    /**
     * Refreshes the hand-up option and the application list, so the new host sees pending
     * requests.
     */
    override fun becomeHost(member: NERoomMember) {
        successToast("您已成为主持人")
        updateHandUpActionBarOption()
        viewModel.updateMemberApplyList()
    }

    override fun onRoomLockChanged(lock: Boolean) {
        viewModel.lockRoomLiveData.value = lock
    }

    override fun onMemberJoin(member: NERoomMember) {
        viewModel.memberMap[member.uuid] = member
        // On its own join, this user restarts the meeting timer and fetches both meeting configs
        // (false and true). The big page shows whoever is already sharing the screen, or else this
        // member, and member properties are synced.
        if (member.isMySelf()) {
            joinedElapsedRealtime = SystemClock.elapsedRealtime()
            viewModel.getMeetingConfig(false)
            viewModel.getMeetingConfig(true)
            // Example: joining while another member shares passes that member with true; with no
            // share running it passes the own member with false.
            memberDataManager.memberSharingScreen(RoomContext.memberScreenSharing ?: member, RoomContext.memberScreenSharing != null)
            lifecycleScope.launch { syncMemberProperty() }
        } else {
            memberDataManager.addNewMember(member)
            // Only a host or co-host refreshes the meeting info, after a delay.
            if (MemberContext.isSelfHostOrCoHost()) lifecycleScope.launch { viewModel.queryMeetingInfoAfterDelay() }
        }
        updateMembers()
    }

    override fun onMemberLeave(member: NERoomMember) {
        viewModel.memberMap.remove(member.uuid)
        memberDataManager.removeLeaveMember(member.uuid)
        // Observers of memberLeaveLiveData run before updateMembers refreshes membersLiveData and
        // the count badge.
        viewModel.memberLeaveLiveData.value = member
        updateMembers()
    }

    override fun onMemberPropertiesChanged(member: NERoomMember, isSelf: Boolean) {
        viewModel.updateMemberApplyList()
        viewModel.memberStatusChangedLiveData.value = member
        // A member whose hand is up is passed in so the host sees that member; null lets
        // showMemberApplyOrAuthPopup fall back to the first remote member with a raised hand.
        showMemberApplyOrAuthPopup(if (member.isHandUp()) member else null)
        updateHandUpActionBarOption()
    }

    override fun onMemberPropertiesDeleted(member: NERoomMember, isSelf: Boolean) {
        // Deleted properties go through the same refresh as changed ones.
        onMemberPropertiesChanged(member, isSelf)
    }

    override fun onRoleChanged(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole) {
        viewModel.updateMemberStateLiveData.value = true
        // Both tips are hidden first because who sees them depends on the role; the hand-up tip is
        // then rebuilt for the new role.
        handAuthHandler.dismiss()
        whiteboardAuthTipsHandler.dismiss()
        showMemberApplyOrAuthPopup(RoomContext.remoteMembers.firstOrNull { it.isHandUp() })
    }

    override fun onAudioChanged(member: NERoomMember, audioConnected: Boolean, isSelf: Boolean) {
        // Only this user's own audio change updates the microphone toggle; every change still
        // refreshes the member status.
        if (member.isMySelf()) viewModel.audioToggleLiveData.value = member.isAudioOn
        viewModel.memberStatusChangedLiveData.value = member
    }

    override fun onVideoChanged(member: NERoomMember, videoOn: Boolean, isSelf: Boolean) {
        if (member.isMySelf()) meetingControlBar.changeVideoState(member.isVideoOn)
        memberDataManager.adapter.updateLocalVideo(member)
        memberDataManager.adapter.updateGalleryItem(member)
        viewModel.memberStatusChangedLiveData.value = member
    }

    override fun onScreenShareChanged(member: NERoomMember, isSharing: Boolean, sharePeople: NERoomMember?) {
        // For this user's own share, the action bar and the More popup show the state, and the
        // share control dialog shows while sharing and is removed when sharing stops.
        // commitAllowingStateLoss avoids the exception that commit throws when the callback
        // arrives after onSaveInstanceState.
        if (member.isMySelf()) {
            meetingControlBar.actionBarAdapter.changeScreenShareState(isSharing)
            meetingActionBarPopupView?.updateScreenSharingActionBarOption(isSharing)
            if (isSharing) showScreenShareCtlDialogFragment()
            else screenShareCtlDialogFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        } else if (isSharing) {
            ShowShareStateAction(member, this).invoke()
            binding.llShare.isVisible = true
        } else {
            binding.llShare.isVisible = false
            binding.llShare.tag = ""
            inScreenSharePage = false
            memberDataManager.memberSharingScreen(member, false)
        }
        // null tells observers that no one is sharing now.
        viewModel.screenShareLiveData.value = if (isSharing) member else null
        viewModel.memberStatusChangedLiveData.value = member
    }

    override fun onWhiteBoardChanged(member: NERoomMember, isSharing: Boolean, sharePeople: NERoomMember?) {
        // A start always opens a new whiteboard fragment in place of any earlier one; a stop
        // closes the page.
        if (isSharing) openWhiteBoard(member, true, sharePeople) else stopWhiteBoard()
        viewModel.memberStatusChangedLiveData.value = member
    }

    /** 成员音量由 MemberObserver 通知到各个画面 */
    override fun onMemberVolumeChanged(volumes: HashMap<String, Int>) {
    }

    override fun onLocalAudioVolumeChanged(level: Int) {
        viewModel.audioVolumeLiveData.value = level
        // The level also goes into the AUDIO option's params. notifyItemChanged with the option as
        // payload lets the adapter rebind only that item.
        meetingControlBar.actionBarAdapter.data.forEachIndexed { index, option ->
            if (option.optionType == MeetingActionBarOptionType.OPTION_TYPE_AUDIO) {
                option.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_VOLUME.paramsKey] = level
                meetingControlBar.actionBarAdapter.notifyItemChanged(index, option)
            }
        }
    }

    /**
     * Handles clicks from both the bottom bar and the More popup, which passes rvActionBar as the
     * view. Several option types that differ only in style map to the same action.
     * option.isSelected is passed to the media toggles as the current state, and pos is used only
     * to update the view-switch entry.
     */
    override fun onActionBarClick(view: View, option: MeetingActionBarOption, pos: Int) {
        when (option.optionType) {
            MeetingActionBarOptionType.OPTION_TYPE_AUDIO, MeetingActionBarOptionType.OPTION_TYPE_AUDIO_HD,
            MeetingActionBarOptionType.OPTION_TYPE_AUDIO_CONTROL -> toggleMyAudio(option.isSelected, false)
            MeetingActionBarOptionType.OPTION_TYPE_VIDEO, MeetingActionBarOptionType.OPTION_TYPE_VIDEO_HD ->
                toggleMyVideo(option.isSelected, false)
            MeetingActionBarOptionType.OPTION_TYPE_SCREEN_SHARING ->
                toggleShareScreen(ShareScreenCallback(this), ScreenShareResultCallback(this))
            MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER, MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER_HD,
            MeetingActionBarOptionType.OPTION_TYPE_MEMBER, MeetingActionBarOptionType.OPTION_TYPE_PARTICIPANTS_MANAGE ->
                showMemberDialogFragment()
            MeetingActionBarOptionType.OPTION_TYPE_VIEW_SWITCH -> {
                // Toggles the gallery grid between 4 and 9 tiles per page: 4 becomes 9, and any
                // other value, 9 included, becomes 4. The first page, the big/small view, is kept,
                // and the gallery pages are rebuilt for the new size.
                MemberDataManager.gridCount = if (MemberDataManager.gridCount == 4) 9 else 4
                memberAdapter.setList(listOf(memberAdapter.data[0]) + memberDataManager.buildGalleryMemberList())
                meetingActionBarPopupView?.updateViewSwitchActonBarOption(pos, option.id)
            }
            // Jumps the pager back to the first page, the big/small view.
            MeetingActionBarOptionType.OPTION_TYPE_VIDEO_LAYOUT -> binding.rvMember.currentItem = 0
            MeetingActionBarOptionType.OPTION_TYPE_BEAUTY ->
                XPopup.Builder(this).asCustom(MemberBeautySetterPopup(this)).show()
            MeetingActionBarOptionType.OPTION_TYPE_VIRTUAL_BACKGROUND ->
                XPopup.Builder(this).asCustom(MeetingVirtualBackgroundPopup(this).apply { setMeetingId(RoomContext.mRoomId) }).show()
            MeetingActionBarOptionType.OPTION_TYPE_INVITE, MeetingActionBarOptionType.OPTION_TYPE_SHARE ->
                XPopup.Builder(this).asCustom(ShareBottomPopupView(this).apply { meetingNum = viewModel.item?.meetingNum ?: "" }).show()
            MeetingActionBarOptionType.OPTION_TYPE_CHAT, MeetingActionBarOptionType.OPTION_TYPE_MANAGE_CHAT ->
                TwhMeetingActivityInputBarrageClick(this).invoke(binding.tvInputBarrage)
            MeetingActionBarOptionType.OPTION_TYPE_WHITEBOARD -> startShareWhiteBoard({
                // The share runs in a coroutine and reports its result to the More popup's
                // whiteboard entry; the lambda returns Unit explicitly as its last expression.
                lifecycleScope.launch { shareWhiteBoard { meetingActionBarPopupView?.updateWBSharingActionBarOption(it) } }
                Unit
            }, TwhMeetingActivitySharedCallback(this, 1))
            MeetingActionBarOptionType.OPTION_TYPE_FLOAT_WINDOWS -> enterPipMode()
            MeetingActionBarOptionType.OPTION_TYPE_INFO -> showMeetingInfoPopupView()
            MeetingActionBarOptionType.OPTION_TYPE_MORE -> showActionBarMorePopupView(3)
            // The apply dialog starts from the current audio and video grants and refreshes the
            // More popup's hand-up entry when it calls back.
            MeetingActionBarOptionType.OPTION_TYPE_HAND_UP ->
                MemberApplyDialogFragment { updateHandUpActionBarOption() }.apply {
                    agreeAudio = agreeMyAudio
                    agreeVideo = agreeMyVideo
                }.show(supportFragmentManager, "member_apply")
            MeetingActionBarOptionType.OPTION_TYPE_SWITCH_CAMERA -> viewModel.switchCamera()
            // The speaker and earpiece options reuse the sound button's click handler.
            MeetingActionBarOptionType.OPTION_TYPE_SPEAKER_HD, MeetingActionBarOptionType.OPTION_TYPE_EARPIECE ->
                binding.ivMeetingSound.performClick()
        }
    }

    /** 操作项角标箭头：摄像头打开虚拟背景，麦克风切换扬声器 */
    override fun onActionBarChildClick(view: View) {
        // The tapped child belongs to rvActionBar, so its adapter position indexes the bar's data;
        // getOrNull turns NO_POSITION (-1) or a stale position into no action.
        val position = binding.rvActionBar.getChildAdapterPosition(view)
        when (meetingControlBar.actionBarAdapter.data.getOrNull(position)?.optionType) {
            MeetingActionBarOptionType.OPTION_TYPE_VIDEO ->
                XPopup.Builder(this).asCustom(MeetingVirtualBackgroundPopup(this).apply { setMeetingId(RoomContext.mRoomId) }).show()
            MeetingActionBarOptionType.OPTION_TYPE_AUDIO -> binding.ivMeetingSound.performClick()
            MeetingActionBarOptionType.OPTION_TYPE_SWITCH_CAMERA -> viewModel.switchCamera()
            else -> {}
        }
    }

    /** 聊天消息：只收会议层转换后的消息，未打开聊天时计未读 */
    override fun onMeetingChatMessage(messages: List<NERoomChatMessage>) {
        // Only message types converted by the meeting layer pass; raw room messages are dropped,
        // and a batch with nothing left changes nothing.
        val meetingMessages = messages.filter {
            it is MeetingChatTextMessage || it is MeetingChatImageMessage || it is MeetingChatFileMessage ||
                    it is MeetingChatCustomMessage || it is MeetingChatNotificationMessage
        }
        if (meetingMessages.isEmpty()) return
        meetingMessages.forEach { viewModel.addMeetingChatMessage(it) }
        barrageAdapter.addData(meetingMessages)
        // Scrolls to the newest barrage item after appending.
        binding.rvMeetingBarrage.scrollToPosition(barrageAdapter.data.size - 1)
        // Example: with the chat dialog closed, a batch of 2 text messages and 1 notification
        // raises the count by 2, and both bars show the new total. Messages without a sender uuid
        // are not counted, and while the dialog is visible nothing is counted.
        if (meetingChatDialogFragment?.isVisible != true) {
            unreadChatCount += meetingMessages.count { !it.fromUserUuid.isNullOrEmpty() && it !is MeetingChatNotificationMessage }
            meetingControlBar.updateChatActionBarOption(unreadChatCount)
            meetingActionBarPopupView?.updateChatActionBarOption(unreadChatCount)
        }
    }

    /** 说话者高亮由 MemberObserver 通知到各个画面 */
    override fun onActiveChanged(uuid: String?) {
    }

    override fun updateMeetingSoundType(output: NEAudioOutputDevice) {
        viewModel.updateSoundType(output)
        binding.ivMeetingSound.setImageResource(
            if (output == NEAudioOutputDevice.EARPIECE) R.drawable.icon_meeting_earpiece else R.drawable.icon_meeting_speaker
        )
    }

    /** 焦点视频：焦点成员占大画面，画廊里排在最前 */
    override fun onFocusChanged(memberBean: NERoomMember?) {
        // Example: with no focus member, the local member takes the big view and a picked member
        // the small one; focusing a remote member puts it big and the local member small.
        val big = memberBean ?: RoomContext.localMember
        val small = if (big?.isMySelf() == true) BaseMeetingRoomViewModel.pickMember() else RoomContext.localMember
        memberAdapter.localProvider.updateBigSmallView(BigSmallMember(big, small))
        // Gallery pages exist only when the list holds more than the first page; they are rebuilt
        // so the focus order applies.
        if (memberAdapter.data.size > 1) {
            memberAdapter.setList(listOf(memberAdapter.data[0]) + memberDataManager.buildGalleryMemberList())
        }
    }

    override fun updateRadioState(event: RtcUpdateEvent) {
        // State 1 carries the microphone state; any other value is treated as the camera.
        if (event.state == 1) viewModel.audioToggleLiveData.value = event.open
        else meetingControlBar.changeVideoState(event.open)
    }

    override fun updateHandUpActionBarOption() {
        meetingActionBarPopupView?.updateHandUpActionBarOption(agreeMyAudio, agreeMyVideo)
    }

    /** 进入画中画（系统支持时） */
    fun enterPipMode() {
        // Goes through an XXPermissions request; entering picture-in-picture happens in the
        // callback.
        XXPermissions(this).request(TwhMeetingActivitySharedCallback(this, 2))
    }

    /** 进入他人正在共享的白板 */
    fun enterWhiteBoard(member: NERoomMember?) {
        member?.let { openWhiteBoard(it, true, null) }
    }

    /**
     * 打开白板页面
     * @param member 共享白板的成员
     */
    fun openWhiteBoard(member: NERoomMember, isSharing: Boolean, sharingBy: Any?) {
        // A call with isSharing false leaves the page as it is.
        if (!isSharing) return
        // Any earlier page is removed with commitNow, so the removal is done before the new
        // fragment is added to parentRelative; the add itself is committed asynchronously.
        whiteBoardFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        val fragment = WhiteBoardDialogFragment().apply { shareMember = member }
        whiteBoardFragment = fragment
        supportFragmentManager.beginTransaction().add(R.id.parentRelative, fragment).commitAllowingStateLoss()
        inWhiteBoardSharePage = true
        // The More popup's whiteboard entry is marked as sharing only when this user is the one
        // sharing.
        meetingActionBarPopupView?.updateWBSharingActionBarOption(member.isMySelf())
    }

    /** 关闭白板页面 */
    fun stopWhiteBoard() {
        whiteBoardFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        whiteBoardFragment = null
        inWhiteBoardSharePage = false
        // Leaving the whiteboard also takes the control bar out of full-screen mode.
        meetingControlBar.toggleFullScreen(false)
        meetingActionBarPopupView?.updateWBSharingActionBarOption(false)
    }

    /**
     * 建立“更多”弹窗：底部操作栏前 [fixedCount] 项之外的操作
     */
    fun initActionBarMorePopup(fixedCount: Int) {
        // Built only once, and later calls return here, so the fixedCount of the first call
        // decides the option list.
        if (meetingActionBarPopupView != null) return
        meetingActionBarPopupView = MeetingActionBarPopupView(this).apply {
            // Example: with 7 nav-bar options and fixedCount 3, options 4 to 7 are listed, without
            // the More option itself.
            setMeetingActionBarOptionList(meetingNavBar.navBarData.optionList.drop(fixedCount)
                .filter { it.optionType != MeetingActionBarOptionType.OPTION_TYPE_MORE })
            // Clicks in the popup run the same handler as the bottom bar, with rvActionBar as the
            // view.
            onItemClickListener = { option, position -> onActionBarClick(binding.rvActionBar, option, position) }
        }
    }

    fun showActionBarMorePopupView(fixedCount: Int) {
        initActionBarMorePopup(fixedCount)
        updateHandUpActionBarOption()
        // isDestroyOnDismiss(false) keeps the popup alive after it closes, so the same instance
        // can be shown again and updated while hidden.
        XPopup.Builder(this).isDestroyOnDismiss(false).asCustom(meetingActionBarPopupView!!).show()
    }

    fun showLeaveRoomPopupView() {
        MeetingLeaveRoomDialogFragment().apply {
            // Scheduled meetings are flagged for the dialog; any other type, or a missing item,
            // counts as not scheduled.
            isScheduleMeeting = viewModel.item?.type == MeetingType.SCHEDULE
            onClickMeetingExitListener = {
                leaveRoomCalled = true
                viewModel.leaveRoom()
            }
            onClickMeetingDismissListener = EndMeetingAction(this@TwhMeetingActivity)
        }.show(supportFragmentManager, "leave_room")
    }

    fun showMeetingInfoPopupView() {
        XPopup.Builder(this).asCustom(MeetingInfoBottomPopupView(this).apply {
            meetingInfo = viewModel.item
            // The info popup measures the meeting's duration from joinedElapsedRealtime, which
            // onMemberJoin resets to the moment this user joins.
            meetingElapsedRealtime = joinedElapsedRealtime
        }).show()
    }

    fun showMeetingChatDialogFragment() {
        // Opening chat clears the unread count on both bars; the dialog is kept so
        // onMeetingChatMessage can check whether it is visible.
        unreadChatCount = 0
        meetingControlBar.updateChatActionBarOption(0)
        meetingActionBarPopupView?.updateChatActionBarOption(0)
        MeetingChatDialogFragment().also { meetingChatDialogFragment = it }.show(supportFragmentManager, "meeting_chat")
    }

    private fun showMemberDialogFragment() {
        MeetingMemberDialogMobileFragment().also {
            // Child clicks in the member list get a listener bound to both this activity and the
            // dialog.
            it.onChildClick = MeetingMemberToggleListener(this, it)
        }.show(supportFragmentManager, "meeting_member")
    }

    /** 单击画面：显示或收起顶部栏和底部操作栏 */
    fun handleActionBarViewStatus(event: MotionEvent) {
        // Only ACTION_UP passes, so one tap flips the state once, and taps alternate between
        // hiding and showing the bars.
        if (event.action != MotionEvent.ACTION_UP) return
        fullScreen = !fullScreen
        meetingControlBar.toggleFullScreen(fullScreen)
    }

    /** 聊天权限变化：通知聊天界面 */
    fun updateMeetingChatBarrageStatus() {
        // Chat is enabled when the meeting allows it or this user is host or co-host; the second
        // value of the pair is null.
        viewModel.meetingConfigUpdateLiveData.value = Pair(allowChat || MemberContext.isSelfHostOrCoHost(), null)
    }

    fun memberLowHand() {
        lifecycleScope.launch { lowerMemberHand() }
    }

    /**
     * 举手提示：主持人看到有成员举手，成员看到自己已举手
     */
    fun showMemberApplyOrAuthPopup(member: NERoomMember?) {
        // A host or co-host gets the given member if it is not this user, else the first remote
        // member with a raised hand; anyone else gets only their own raised hand. Example: a host
        // called with itself still finds a raised remote hand, and a member whose hand is down
        // hides the bar.
        val isHost = MemberContext.isSelfHostOrCoHost()
        val handUp = if (isHost) member?.takeIf { !it.isMySelf() } ?: RoomContext.remoteMembers.firstOrNull { it.isHandUp() }
        else RoomContext.localMember?.takeIf { it.isHandUp() }
        binding.llHandUpAuth.isVisible = handUp != null
        // The same bar shows different text and a different action for hosts and for members.
        findViewById<TextView>(R.id.tv_hand_Tip).text = if (isHost) "有成员举手" else "你已举手"
        findViewById<TextView>(R.id.tv_authorize_apply).text = if (isHost) "查看" else "手放下"
        // The whiteboard tip is shown only to the host, not to a co-host, and only while a hand is
        // up for whiteboard interaction.
        binding.llWhiteboardAuth.isVisible = MemberContext.isSelfHost() && MemberContext.hasHandUpForWBInteract()
    }

    private fun updateMembers() {
        // Publishes the member list and writes its size as text into the badge of the
        // MANAGE_MEMBER option; the other member option types keep their own params.
        val members = RoomContext.members
        viewModel.membersLiveData.value = members
        meetingControlBar.actionBarAdapter.data.forEachIndexed { index, option ->
            if (option.optionType == MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER) {
                option.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_MEMBER_MARK.paramsKey] = members.size.toString()
                meetingControlBar.actionBarAdapter.notifyItemChanged(index, option)
            }
        }
    }
}
