/*
 * Runs the in-meeting screen as an abstract activity that subclasses complete by supplying the nav
 * bar, dialog helper, screen-share delegate, state holder and handlers for room events.
 * initViewModel is the entry point: it starts the count-down timer, registers lifecycle observers,
 * binds view-model LiveData to toasts and dialogs, registers the room listener and then joins the
 * RTC room. Microphone and camera toggles first pass through a permission check, and the open and
 * close actions run as coroutines in lifecycleScope through helper objects that receive this
 * activity. Screen and whiteboard sharing first check RoomContext so that only one kind of share
 * runs at a time. Toasts and simple dialogs are suppressed in picture-in-picture mode, and
 * onDestroy removes the listener, stops both timers and leaves the room unless leaveRoomCalled is
 * set.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope

import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.MeetingKit
import cn.com.brivirio.rtclib.core.room.callback.MeetingCustomMessageCallback
import cn.com.brivirio.rtclib.core.room.data.RoomParams
import cn.com.brivirio.rtclib.core.room.delegate.ScreenShareDelegate
import cn.com.brivirio.rtclib.core.room.property.PropertyKeys
import cn.com.brivirio.rtclib.data.MeetingChatCustomMessage
import cn.com.brivirio.rtclib.data.RtcUpdateEvent
import cn.com.brivirio.rtclib.helper.MeetingCountDownTimer
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.RtcContext
import cn.com.brivirio.rtclib.helper.VideoStreamManager
import cn.com.brivirio.rtclib.helper.canRenderShareScreen
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.cache.SharedPref
import cn.com.brivirio.twhmeeting.AndBaseActivity
import cn.com.brivirio.twhmeeting.business.R
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting
import cn.com.brivirio.twhmeeting.meeting.data.bean.SelfStateHolder
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingControlType
import cn.com.brivirio.twhmeeting.meeting.dialog.MeetingControlPopupManager
import cn.com.brivirio.twhmeeting.meeting.permission.PermissionUtils
import cn.com.brivirio.twhmeeting.ui.dialog.common.MobileDialogKit
import cn.com.brivirio.twhmeeting.ui.engine.GlideEngine
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOption
import cn.com.brivirio.twhmeeting.view.widget.MeetingMobileNavBar

import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.core.BasePopupView
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomListenerAdapter
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

import java.util.Timer
import cn.com.brivirio.twhmeeting.meeting.view.closeAudio as closeAudioNow
import cn.com.brivirio.twhmeeting.meeting.view.closeCamera as closeCameraNow

import kotlinx.coroutines.launch

/**
 * 会议中Activity基类
 *
 * 处理会议的核心业务逻辑：
 * - 会议操作控制
 * - 权限管理
 * - 视图更新
 * - 生命周期管理
 */
abstract class BaseMeetingActivity<VB : ViewDataBinding> constructor(@LayoutRes layoutId: Int) :
    AndBaseActivity<VB>(layoutId) {

    companion object {
        /**
         * 构建会议聊天自定义消息
         */
        fun buildMeetingChatCustomMessage(content: String): MeetingChatCustomMessage {
            // Sender nick and uuid become empty strings when there is no local member; messageUuid
            // is left empty, toUserUuidList is null, the time is the current wall-clock millis,
            // and the content travels in attachStr.
            return MeetingChatCustomMessage(
                fromNick = RoomContext.localMember?.name ?: "",
                fromUserUuid = RoomContext.localMember?.uuid ?: "",
                messageType = NERoomChatMessageType.CUSTOM,
                messageUuid = "",
                time = System.currentTimeMillis(),
                toUserUuidList = null,
                attachStr = content
            )
        }

        /**
         * 构建简单弹框，画中画模式下不显示
         */
        fun buildSimpleDialog(
            activity: BaseMeetingActivity<*>,
            content: String,
            confirmText: String = "举手申请",
            onCancel: (() -> Unit)? = null,
            onConfirm: () -> Unit,
        ): BasePopupView? {
            // Returns null in picture-in-picture mode, so callers must use ?.show(), as
            // joinRtcRoom does; nothing is shown and neither callback runs in that case.
            if (activity.isOpenPictureInPicture) return null
            return activity.getDialogHelper().buildBothButtonPopup(
                activity = activity,
                content = content,
                confirmText = confirmText,
                onCancel = onCancel,
                onConfirm = onConfirm
            )
        }

        /** 按时间倒序排列会议聊天消息列表 */
        fun sortMeetingChatMessageList(list: List<NERoomChatMessage>) =
            list.sortedByDescending { it.time }.toMutableList()
    }

    /** ViewModel 实例 */
    open val viewModel: BaseMeetingRoomViewModel by viewModels<BaseMeetingRoomViewModel>()

    /** RTC弹框Map */
    val rtcPopupMap = HashMap<MeetingControlType, BasePopupView>()

    /** 用户是否同意开启麦 */
    var agreeMyAudio = false
    /** 用户是否同意开启视频 */
    var agreeMyVideo = false

    /** 是否已提示过不支持虚拟背景 */
    var toldUserNoSupportVirtual: Boolean by SharedPref("virtual_support", false)

    /** 音频音量流 */
    val audioVolumeStreams = HashMap<String, Int>()

    /** 会议时间定时任务 */
    private var timer: Timer? = null

    /** 房间状态监听 */
    private var roomListener: NERoomListener? = null

    /** 计划时间 */
    private val SCHEDULE_TIME = 30 * 1000L

    /** 会议控制弹框管理器 */
    val meetingControlManager by lazy {
        // Built lazily, so the subclass's getDialogHelper is first called on use rather than while
        // the base class is being constructed.
        MeetingControlPopupManager(this, getDialogHelper())
    }

    /** 记录活跃的用户uid */
    var activeUid: String? = null

    /**
     * 显示邀请开启麦克风弹框
     * @param userUuid 目标用户 UUID
     */
    fun showInviteMicPopup(userUuid: String?) {
        // Refusing replies to the inviting uuid through rejectHostInvite. Confirming calls
        // toggleMyAudio(false, true).
        meetingControlManager.showPopup(
            MeetingControlType.INVITE_AUDIO,
            { toggleMyAudio(false, true) },
            BaseMeetingActivityShowInviteMicPopup(userUuid ?: ""),
        )
    }

    /**
     * 显示邀请开启视频弹框
     * @param userUuid 目标用户 UUID
     */
    fun showInviteVideoPopup(userUuid: String?) {
        // Same flow as the microphone invite: confirming calls toggleMyVideo(false, true), which
        // means open the camera at the host's request.
        meetingControlManager.showPopup(
            MeetingControlType.INVITE_VIDEO,
            { toggleMyVideo(false, true) },
            BaseMeetingActivityShowInviteVideoPopup(userUuid ?: ""),
        )
    }

    /** 是否允许聊天 */
    var allowChat: Boolean by SharedPref("meeting_control_chat", true)

    /**
     * 切换我的音频状态
     * @param enable true 关闭音频（当前开启），false 开启音频
     * @param notify true 主持人邀请开麦
     */
    fun toggleMyAudio(enable: Boolean, notify: Boolean) {
        // The real switch is done by ToggleMyAudio, which is handed to
        // PermissionUtils.checkPermission for RECORD_AUDIO together with the enable and notify
        // flags and this activity.
        PermissionUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO, null, ToggleMyAudio(enable, notify, this))
    }

    /**
     * 切换我的视频状态
     * @param enable true 关闭视频（当前开启），false 开启视频
     * @param notify true 主持人邀请开启视频
     */
    fun toggleMyVideo(enable: Boolean, notify: Boolean) {
        // Same pattern as toggleMyAudio, but it checks the CAMERA permission and hands the work to
        // ToggleMyVideo.
        PermissionUtils.checkPermission(this, Manifest.permission.CAMERA, null, ToggleMyVideo(enable, notify, this))
    }

    /** 打开麦克风 */
    fun openAudio() {
        // Runs in lifecycleScope, so the work is cancelled together with the activity's lifecycle.
        lifecycleScope.launch { openMyAudio(self) }
    }

    /** 关闭麦克风 */
    fun closeAudio() {
        // closeAudioNow is the file-level closeAudio imported under an alias; without it,
        // self.closeAudio() would resolve to this member function and call itself.
        lifecycleScope.launch { self.closeAudioNow() }
    }

    /** 打开摄像头 */
    fun openCamera() {
        // The camera is opened through a helper that wraps the type-erased activity.
        lifecycleScope.launch { BaseMeetingActivityOpenCamera(self).openCamera() }
    }

    /** 关闭摄像头 */
    fun closeCamera() {
        // Aliased for the same reason as closeAudioNow: the member closeCamera would otherwise
        // shadow the file-level function.
        lifecycleScope.launch { self.closeCameraNow() }
    }

    /** 会议结束：放下手、停止屏幕共享和白板共享 */
    fun shutDown() {
        // Launched in lifecycleScope like the other actions, so it does not run after the
        // lifecycle is destroyed.
        lifecycleScope.launch { BaseMeetingActivityShutDown(self).shutDown() }
    }

    /** 入会后定时保存会议信息，用于异常退出后恢复 */
    fun scheduleSaveMeetingInfo() {
        // Cancels any earlier timer first, so calling this again does not leave two save tasks
        // running.
        timer?.cancel()
        // java.util.Timer runs the task on its own background thread, first with no delay and then
        // every SCHEDULE_TIME = 30 * 1000 = 30000 ms; viewModel.item is read once, when the task
        // is scheduled. onDestroy cancels it.
        timer = Timer().apply { schedule(BaseMeetingActivityScheduleSaveMeetingInfo(viewModel.item), 0, SCHEDULE_TIME) }
    }

    /**
     * 打开相册选择文件
     * @param mimeType 1 只选图片，其他 图片和视频
     */
    fun openFileSelector(mimeType: Int, result: (List<Uri?>) -> Unit) {
        // A mimeType of 1 restricts the gallery to images and any other value allows all media;
        // picked items reach result through BaseMeetingActivityOpenFileSelector.
        PictureSelector.create(this)
            .openGallery(if (mimeType == 1) SelectMimeType.ofImage() else SelectMimeType.ofAll())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(BaseMeetingActivityOpenFileSelector(result))
    }

    /** 弹框builder */
    val dialogHelper: MobileDialogKit
        /**
         * The JvmName is needed because this getter would otherwise have the same JVM signature,
         * getDialogHelper(), as the abstract function it delegates to.
         */
        @JvmName("dialogHelperOf") get() = getDialogHelper()

    /** The helpers beside this class take the activity with its binding type erased. */
    @Suppress("UNCHECKED_CAST")
    private val self: BaseMeetingActivity<ViewDataBinding>
        get() = this as BaseMeetingActivity<ViewDataBinding>

    /**
     * 发起白板共享
     * @param callback 共享结果回调
     * @param callback2 进入共享页面回调
     */
    fun startShareWhiteBoard(callback: (Any?) -> Unit?, callback2: EnterShare?) {
        // Searches every member in RoomContext.members, not only the local one; any member that
        // can render a screen share blocks whiteboard sharing with a warning toast.
        val local = RoomContext.members.find { it.canRenderShareScreen() }

        if (local != null) {
            S.toastWarning(this, "屏幕共享时暂不支持白板共享")
            return
        }

        // 有人正在共享白板
        if (RoomContext.hasOtherWhiteBoardSharing()) {
            // Already on the share page: only a notice is shown. Otherwise the popup offers to
            // join the current share through callback2, and nothing happens if callback2 is null.
            if (inWhiteBoardSharePage) {
                MobileDialogKit.showSingleButtonDialog(
                    activity = this@BaseMeetingActivity,
                    content = "已有人在共享，您无法发起共享",
                    confirmText = "知道了"
                )
            } else {
                MobileDialogKit.buildBothButtonPopup(
                    activity = this,
                    content = "已有人在共享，您无法发起共享\n是否加入到该共享者的白板？",
                    onConfirm = { callback2?.invoke() }
                ).show()
            }
        } else {
            // A new share is started only when no screen share and no other whiteboard share
            // exists; callback receives null.
            lifecycleScope.launch {
                callback.invoke(null)
            }
        }
    }

    /** 底部会议操作栏 */
    val meetingControlBar by lazy {
        // Clicks on the nav bar are routed to the abstract onActionBarClick, and child clicks to
        // onActionBarChildClick.
        ActionBarProxy(getNavBar()).apply {
            clickEvent = { view, option, position -> onActionBarClick(view, option, position) }
            // A child click with a null item view is dropped.
            childClickEvent = { itemView, _, _ -> itemView?.let { onActionBarChildClick(it) } }
        }
    }

    /** 会议聊天自定义消息 */
    private val customMessageCallback by lazy {
        // Wraps a host-invite listener bound to this activity; it receives lifecycle events once
        // initViewModel adds it as an observer.
        MeetingCustomMessageCallback(BaseMeetingActivityHostInviteListener(self))
    }

    /** 会议倒计时定时器 */
    val meetingCountDownTimer by lazy {
        // Each tick refreshes the member apply list; it is started in initViewModel and its inner
        // countDownTimer is cancelled in onDestroy.
        MeetingCountDownTimer { viewModel.updateMemberApplyList() }
    }

    /** 上次焦点视频切换时间戳 */
    var lastFocusSwitchTimestamp = 0L

    /**
     * Hook with an empty default; subclasses override it to refresh the raise-hand option.
     */
    open fun updateHandUpActionBarOption() {
    }

    val foregroundService: ScreenShareDelegate? by lazy {
        // Resolved lazily from the subclass, so the delegate is created on first access.
        getScreenShare()
    }

    /**
     * Order: style the navigation bar, pass the meeting item from the room params to the view
     * model, start the count-down, add lifecycle observers, bind LiveData, register the room
     * listener, and only then start joining the RTC room.
     */
    override fun initViewModel() {
        ImmersionBar.with(this).navigationBarColor(R.color.black).init()
        getRoomParams()?.item?.let { viewModel.setMeetingInfo(it) }
        meetingCountDownTimer.start()
        // getScreenShare must return a non-null object that implements DefaultLifecycleObserver;
        // otherwise this cast throws.
        lifecycle.addObserver(foregroundService as DefaultLifecycleObserver)
        // This is also the first access to the lazy callback, so the callback is created here.
        lifecycle.addObserver(customMessageCallback)

        viewModel.tipLiveData.observe(this) {
            // A null tip is skipped, so a cleared value produces no toast.
            if (it == null) return@observe
            successToast(it)
        }

        // 小弹框
        viewModel.simpleTipDialogLiveData.observe(this) {
            // Routed through showSingleConfirmDialog, which first returns from picture-in-picture
            // mode before it shows the count-down dialog.
            showSingleConfirmDialog(it)
        }

        // 全员控制状态弹框
        viewModel.allMemberControlDialogLiveData.observe(this) {
            // Only codes 0 and 9 to 12 show a dialog; other codes are ignored. Code 0 shows only
            // while all audio is off, and never to host or co-host. These are notices: unlike the
            // count-down dialog of showSingleConfirmDialog, closing them leaves the meeting open.
            when (it.first) {
                0 -> {
                    if (RoomContext.isAllAudioOff) {
                        if (!MemberContext.isSelfHostOrCoHost())
                            getDialogHelper().showSingleButtonDialog(this, message = "主持人已开启全员静音")
                    }
                }
                9 -> {
                    getDialogHelper().showSingleButtonDialog(this, message = "主持人已关闭成员开启音频")
                }
                10 -> {
                    getDialogHelper().showSingleButtonDialog(this, message = "主持人已开启成员开启音频")
                }
                11 -> {
                    getDialogHelper().showSingleButtonDialog(this, message = "主持人已关闭成员开启视频")
                }
                12 -> {
                    getDialogHelper().showSingleButtonDialog(this, message = "主持人已开启成员开启视频")
                }
            }
        }

        // 成为主持人
        viewModel.becomeHostLiveData.observe(this) {
            // Deciding what becoming host changes is left to the subclass.
            becomeHost(it)
        }

        viewModel.allMuteDialogLiveData.observe(this) {
            // Codes 1 and 2 do nothing, codes 3 to 5 show warning toasts that are hidden in
            // picture-in-picture mode, and any other code is ignored.
            when (it.first) {
                1, 2 -> {}  // 暂时不会
                3 -> {
                    warmingToast("主持人关闭了全员视频")
                }
                4 -> {
                    warmingToast("主持人关闭了成员共享屏幕")
                }
                5 -> {
                    warmingToast("主持人开启了全员共享屏幕共享权限")
                }
            }
        }

        initRoomListener()

        joinRtcRoom()
    }

    /** 创建并注册房间状态监听 */
    private fun initRoomListener() {
        roomListener = object : NERoomListenerAdapter() {
            override fun onMemberJoinRoom(members: List<NERoomMember>) {
                members.forEach { onMemberJoin(it) }
            }

            override fun onMemberLeaveRoom(members: List<NERoomMember>) {
                members.forEach { onMemberLeave(it) }
            }

            override fun onMemberRoleChanged(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole) {
                onRoleChanged(member, oldRole, newRole)
            }

            override fun onMemberAudioMuteChanged(member: NERoomMember, mute: Boolean, operateBy: NERoomMember?) {
                onAudioChanged(member, !mute, MemberContext.isSelf(member.uuid))
            }

            override fun onMemberVideoMuteChanged(member: NERoomMember, mute: Boolean, operateBy: NERoomMember?) {
                onVideoChanged(member, !mute, MemberContext.isSelf(member.uuid))
            }

            override fun onMemberScreenShareStateChanged(
                member: NERoomMember,
                isSharing: Boolean,
                operateBy: NERoomMember?
            ) {
                onScreenShareChanged(member, isSharing, operateBy)
            }

            override fun onMemberWhiteboardStateChanged(
                member: NERoomMember,
                isSharing: Boolean,
                operateBy: NERoomMember?
            ) {
                onWhiteBoardChanged(member, isSharing, operateBy)
            }

            override fun onMemberPropertiesChanged(member: NERoomMember, properties: Map<String, String>) {
                this@BaseMeetingActivity.onMemberPropertiesChanged(member, MemberContext.isSelf(member.uuid))
            }

            override fun onMemberPropertiesDeleted(member: NERoomMember, properties: Map<String, String>) {
                this@BaseMeetingActivity.onMemberPropertiesDeleted(member, MemberContext.isSelf(member.uuid))
            }

            override fun onRoomPropertiesChanged(properties: Map<String, String>) {
                updateFocus(properties, false)
            }

            override fun onRoomPropertiesDeleted(properties: Map<String, String>) {
                // Deletions pass ignore=true, so removing the focus key gives no toast, only
                // onFocusChanged(null).
                updateFocus(properties, true)
            }

            override fun onRoomLockStateChanged(isLocked: Boolean) {
                onRoomLockChanged(isLocked)
            }

            override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) {
                onMeetingChatMessage(messages)
            }
        }
        // The listener held in roomListener and registered with the room context is
        // MeetingRoomListener(this); onDestroy removes this same reference.
        roomListener = MeetingRoomListener(this)
        // Registration happens only when a room context exists, but roomListener is always set at
        // this point, so the !! here cannot fail.
        RoomContext.getNERoomContext()?.addRoomListener(roomListener!!)
    }

    fun joinRtcRoom() {
        // The co-host toast uses the application context and is shown before the join starts.
        if (MemberContext.isSelfCoHost()) {
            S.toastSuccess(TwhMeeting.appContext, "您已被设为联席主持人")
        }
        lifecycleScope.launch {
            // On failure the loading view is hidden and a dialog offers only to finish the
            // activity. In picture-in-picture mode buildSimpleDialog returns null, so neither the
            // dialog nor finish happens.
            val result = viewModel.joinRtcRoom()
            if (!result.isSuccess) {
                hideLoading()
                buildSimpleDialog(
                    this@BaseMeetingActivity,
                    "检测到上一个会议异常退出，请点击关闭后重新进入",
                    "关闭",
                    onCancel = { finish() },
                    onConfirm = { finish() }
                )?.show()
                return@launch
            } else {
                // Turns on volume reports every 200 ms.
                RtcContext.rtcController.enableAudioVolumeIndication(true, 200)
                VideoStreamManager.getInstance().ignore = true

                // A member who is neither host nor co-host and is not sharing a whiteboard cannot
                // draw; a null local member counts as not sharing, because null != true.
                if (!MemberContext.isSelfHostOrCoHost() && RoomContext.localMember?.isSharingWhiteboard != true) {
                    RtcContext.enableWhiteBoardDrawable(false)
                }
            }

            // Reached only after a successful join, since the failure branch returns first.
            MeetingKit.get().joinChatroom(RoomContext.mRoomId)
        }
    }

    /** 白板互动授权结果 */
    fun onWhiteBoardAuthResult() {
        // Whether drawing is granted is decided by MemberContext.isWhiteboardDrawable for the
        // local member; a null local member takes the revoked branch.
        val localMember = RoomContext.localMember
        if (localMember != null && MemberContext.isWhiteboardDrawable(localMember)) {
            RtcContext.enableWhiteBoardDrawable(true)
            lifecycleScope.launch {
                RtcContext.enableWhiteBoardDrawable(true)
            }
            // When someone else is sharing a whiteboard and this user is not on the whiteboard
            // page, the popup offers to open it by calling onWhiteBoardChanged with the sharer as
            // both member and operator. The early return skips the notice below and also the
            // apply-list refresh at the end.
            if (RoomContext.hasOtherWhiteBoardSharing() && !getStateHolder().isInWhiteBoardPage) {
                getDialogHelper().buildBothButtonPopup(
                    activity = this,
                    content = "主持人已同意你的申请\n是否进入共享白板",
                    onConfirm = {
                        RoomContext.memberWhiteBoardSharing?.let { onWhiteBoardChanged(it, true, it) }
                    }
                ).show()
                return
            }
            getDialogHelper().showSingleButtonDialog(
                activity = this,
                content = "主持人已同意你的申请\n本场会议可以进行白板互动"
            )
        } else {
            getDialogHelper().showSingleButtonDialog(
                activity = this,
                title = "无法进行白板互动",
                content = "主持人已撤销授权"
            )
            // On revocation the dialog is shown first and drawing is then disabled.
            RtcContext.enableWhiteBoardDrawable(false)
        }
        viewModel.updateMemberApplyList()
    }

    /** 倒计时确认弹框，画中画模式下先返回会议页面 */
    fun showSingleConfirmDialog(content: String) {
        // In picture-in-picture mode the meeting activity, found by package name and this class,
        // is brought back before the count-down dialog is shown.
        if (isOpenPictureInPicture) {
            TwhMeeting.instance.returnToMeeting(packageName, javaClass)
        }
        getDialogHelper().showCountDownDialog(this, content, null)
    }

    /** 入会参数 */
    abstract fun getRoomParams(): RoomParams?

    /** 底部操作栏 */
    abstract fun getNavBar(): MeetingMobileNavBar

    /** 弹框builder */
    abstract fun getDialogHelper(): MobileDialogKit

    /**
     * Used once, through the lazy foregroundService; initViewModel needs the result to be a
     * DefaultLifecycleObserver.
     */
    abstract fun getScreenShare(): ScreenShareDelegate?

    /** 自身状态 */
    abstract fun getStateHolder(): SelfStateHolder

    /**
     * 成为主持人
     *
     * @param member 成为主持人的成员
     * */
    abstract fun becomeHost(member: NERoomMember)

    /** 房间锁定刷新 */
    abstract fun onRoomLockChanged(lock: Boolean)

    /** 有成员加入 */
    abstract fun onMemberJoin(member: NERoomMember)

    /** 有成员离开 */
    abstract fun onMemberLeave(member: NERoomMember)

    /** 成员属性更新 */
    abstract fun onMemberPropertiesChanged(
        member: NERoomMember,
        isSelf: Boolean
    )

    /** 成员属性删除 */
    abstract fun onMemberPropertiesDeleted(
        member: NERoomMember,
        isSelf: Boolean
    )

    /** 成员角色变化 */
    abstract fun onRoleChanged(
        member: NERoomMember,
        oldRole: NERoomRole,
        newRole: NERoomRole
    )

    /**
     * 音频变化
     *
     * @param member 对应成员
     * @param audioConnected 是否连麦
     * @param isSelf 是否是自己
     * */
    abstract fun onAudioChanged(
        member: NERoomMember,
        audioConnected: Boolean,
        isSelf: Boolean
    )

    /**
     * 视频变化
     *
     * @param member 对应成员
     * @param videoOn 视频是否开启
     * @param isSelf 是否是自己
     * */
    abstract fun onVideoChanged(
        member: NERoomMember,
        videoOn: Boolean,
        isSelf: Boolean
    )

    /**
     * 屏幕共享
     *
     * @param member 当前已成为共享者
     * @param isSharing true：打开共享，false：关闭共享
     * */
    abstract fun onScreenShareChanged(
        member: NERoomMember,
        isSharing: Boolean,
        sharePeople: NERoomMember?
    )

    /**
     * 白板共享
     *
     * @param member 当前已成为共享者
     * @param isSharing true：打开共享，false：关闭共享
     * */
    abstract fun onWhiteBoardChanged(
        member: NERoomMember,
        isSharing: Boolean,
        sharePeople: NERoomMember?
    )

    /** 音量变换，处理自己和他人*/
    abstract fun onMemberVolumeChanged(
        volumes: HashMap<String, Int>,
    )

    /** 自己音量变化 */
    abstract fun onLocalAudioVolumeChanged(level: Int)

    /** 底部ActionBar点击事件分发 */
    abstract fun onActionBarClick(view: View, option: MeetingActionBarOption, pos: Int)

    /** ActionBar子View点击事件分发 */
    abstract fun onActionBarChildClick(view: View)

    /** 收到新的聊天消息 */
    abstract fun onMeetingChatMessage(messages: List<NERoomChatMessage>)

    /** 活跃说话者回调，频繁刷新 */
    abstract fun onActiveChanged(uuid: String?)

    /** 更新会议音频输出设备 */
    abstract fun updateMeetingSoundType(output: NEAudioOutputDevice)

    /** 聚焦视频切换*/
    abstract fun onFocusChanged(memberBean: NERoomMember?)

    /** 更新音频状态相关UI */
    abstract fun updateRadioState(event: RtcUpdateEvent)

    /** 房间属性中焦点视频变化 */
    fun updateFocus(properties: Map<String, String>, ignore: Boolean) {
        if (properties.containsKey(PropertyKeys.KEY_FOCUS.key)) {
            // A deleted focus key gives no toast, only onFocusChanged(null); unrelated deletions
            // never reach it.
            if (ignore) return onFocusChanged(null)
            // The focus uuid comes from RoomContext.focus, not from the properties map. If it is
            // null, no toast is shown; if it is the local member, a success toast is shown;
            // otherwise an info toast shows that member's name.
            val uuid = RoomContext.focus
            when {
                uuid == null -> {}
                MemberContext.isSelf(uuid) -> {
                    successToast("您已被主持人设为焦点视频")
                }
                else -> {
                    val name = RoomContext.getMember(uuid)?.name
                    S.toastInfo(this, "'${name}'已被主持人设为焦点视频")
                }
            }
            // Runs in every non-ignored case, including a null focus uuid, so the subclass always
            // refreshes its focus view.
            onFocusChanged(RoomContext.getMember(uuid))
        }
    }

    /**
     * 进入共享回调
     */
    fun interface EnterShare {
        /**
         * As a fun interface it can be passed as a Kotlin lambda, as callers of
         * startShareWhiteBoard and toggleShareScreen can do.
         */
        fun invoke()
    }

    /**
     * 切换屏幕共享
     * @param callback 共享结果回调
     * @param callback2 进入共享页面回调
     */
    fun toggleShareScreen(callback: (Boolean) -> Unit, callback2: EnterShare?) {

        // 有人正在共享屏幕
        if (RoomContext.hasOtherShareScreen()) {
            // Mirrors the whiteboard check: on the share page only a notice is shown, otherwise
            // callback2 offers to join the existing screen share.
            if (inScreenSharePage) {
                getDialogHelper().showSingleButtonDialog(
                    activity = this@BaseMeetingActivity,
                    content = "已有人在共享，您无法发起共享",
                    confirmText = "知道了"
                )
            } else {
                getDialogHelper().buildBothButtonPopup(
                    activity = this,
                    content = "已有人在共享，您无法发起共享\n是否加入到该共享者的屏幕？",
                    onConfirm = { callback2?.invoke() }
                ).show()
            }

            // Returns early, so the whiteboard check and the start or stop logic below are not
            // reached.
            return
        }

        // 有人正在共享白板
        if (RoomContext.memberWhiteBoardSharing != null) {
            // Any whiteboard share, including this user's own, blocks starting or stopping a
            // screen share here.
            S.toastWarning(this, "白板共享时暂不支持屏幕共享")
            return
        }

        // When this user is sharing, the share is stopped. Only a non-null result with isSuccess
        // false shows an error; if foregroundService is null, result is null and callback(false)
        // still runs.
        if (MemberContext.isSelfShareScreen()) {
            lifecycleScope.launch {
                val result = foregroundService?.stopScreenShare()
                if (result?.isSuccess == false) {
                    errorToast(result.message ?: "关闭屏幕共享失败")
                } else {
                    callback(false)
                }
            }
        } else {
            // Starting a share first fetches the meeting setting; callback(true) runs only after
            // the user confirms a setting that has allowAccess set.
            viewModel.checkMeetingSetting {
                showSettingDialog(it) {
                    callback.invoke(true)
                }
            }
        }
    }

    /** 共享设置提示弹框 */
    private fun showSettingDialog(setting: MeetingSetting, onContinue: () -> Unit) {
        // When access is not allowed the confirm button only closes the popup, so the share never
        // starts.
        val confirmText = if (setting.allowAccess) "继续共享" else "知道了"
        getDialogHelper().buildBothButtonPopup(
            this,
            setting.content,
            "查看更多",
            confirmText,
            {
                // Shows the setting's full title and content in a single-button dialog.
                getDialogHelper().showSingleButtonDialog(
                    activity = this,
                    title = setting.title,
                    content = setting.content
                )
            },
            {
                if (setting.allowAccess) onContinue()
            },
            setting.title
        ).show()
    }

    /** 生命周期参数 */
    private var onPauseCalled = false
    /**
     * When true, onDestroy skips viewModel.leaveRoom, which lets code that has already left the
     * room avoid leaving twice.
     */
    var leaveRoomCalled = false

    /** 是否处于屏幕共享页面 */
    var inScreenSharePage = false
    /** 是否处于白板共享页面 */
    var inWhiteBoardSharePage = false

    /**
     * Declared final, so subclasses cannot override onPause; super.onPause runs before the flag is
     * set.
     */
    final override fun onPause() {
        super.onPause()
        onPauseCalled = true
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        NERoomKit.getInstance().getService(NERoomService::class.java)
            .getRoomContext(RoomContext.mRoomId)

        // Relies on initRoomListener having run; roomListener is still null before that, and the
        // !! throws.
        RoomContext.getNERoomContext()?.removeRoomListener(roomListener!!)

        // Stops both the count-down timer and the periodic save timer, so neither keeps firing
        // after the activity is gone.
        meetingCountDownTimer.countDownTimer?.cancel()
        timer?.cancel()

        // Leaves the room on destroy unless leaveRoomCalled was already set.
        if (!leaveRoomCalled) {
            viewModel.leaveRoom()
        }
    }

    /** 当前是否处于画中画模式 */
    val isOpenPictureInPicture
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && isInPictureInPictureMode
                && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    /**
     * 错误提示
     * @param tip 提示信息
     */
    fun errorToast(tip: String) {
        // Unlike warmingToast and successToast, errors are shown even in picture-in-picture mode.
        S.toastError(this@BaseMeetingActivity, tip)
    }

    /**
     * 画中画模式下不显示Toast
     * @param message 提示信息
     */
    fun warmingToast(message: String) {
        // Returns without showing anything while in picture-in-picture mode.
        if (isOpenPictureInPicture) return
        S.toastWarning(this@BaseMeetingActivity, message)
    }

    /**
     * 画中画模式下不显示Toast
     * @param tip 提示信息
     */
    fun successToast(tip: String) {
        if (isOpenPictureInPicture) return
        S.toastSuccess(this@BaseMeetingActivity, tip)
    }
}
