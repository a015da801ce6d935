/*
 * Runs the main screen: a meeting banner, reserve and history lists in a tabbed pager, a profile
 * header and an unread-message badge. initView wires the views and click handlers. initViewModel
 * subscribes to the LiveData of the three view models and starts the first load, and results come
 * back through those observers into the banner, the refresh layout and the header. MQTT messages
 * arrive as EventBus events in the object returned by onMessageEvent and run the same queries
 * again. Meeting info in an incoming intent triggers a join; without it, an open
 * TwhMeetingActivity is brought back.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingStatus
import cn.com.brivirio.toolkit.ActivityCollector
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.enums.AppPlatformType
import cn.com.brivirio.toolkit.glide.GlideRequests
import cn.com.brivirio.toolkit.utils.AssetsUtils
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.event.MessageEvent
import cn.com.brivirio.twhmeeting.data.bean.FromWxMeetingInfo
import cn.com.brivirio.twhmeeting.databinding.ActivityHomeBinding
import cn.com.brivirio.twhmeeting.meeting.data.Profile
import cn.com.brivirio.twhmeeting.meeting.data.bean.HomeBannerItem
import cn.com.brivirio.twhmeeting.meeting.data.enums.BannerType
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingQueryType
import cn.com.brivirio.twhmeeting.meeting.permission.PermissionUtils
import cn.com.brivirio.twhmeeting.message.data.enums.MessageQueryType
import cn.com.brivirio.twhmeeting.message.model.MessageCenterModel
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import cn.com.brivirio.twhmeeting.model.UserViewModel
import cn.com.brivirio.twhmeeting.ui.adapter.AppFragmentPagerAdapter
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import cn.com.brivirio.twhmeeting.ui.dialog.common.MobileDialogKit
import cn.com.brivirio.twhmeeting.upgrade.view.UpgradeDialogFragment
import cn.com.brivirio.twhmeeting.utils.DelayClick
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity
import cn.com.brivirio.twhmeeting.view.adapter.HomeMeetingBannerAdapter
import cn.com.brivirio.twhmeeting.view.fragment.MeetingHistoryListFragment
import cn.com.brivirio.twhmeeting.view.fragment.MeetingReserveListFragment
import com.angcyo.tablayout.DslTabLayoutConfig
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.gyf.immersionbar.ktx.immersionBar
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.pelritra.mqttkit.MQTTService
import com.pelritra.mqttkit.data.MQTTEvent
import com.pelritra.mqttkit.data.MQTTInitEvent
import com.pelritra.mqttkit.data.MQTTMsgType
import com.pelritra.mqttkit.utils.MQTTSys
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import kotlin.system.exitProcess

class HomeActivity : AppBaseActivity<ActivityHomeBinding>(R.layout.activity_home) {

    private val userViewModel: UserViewModel by viewModels()
    /**
     * Public so MeetingRecoveryJoinAction can start a join through the same view model whose
     * LiveData this screen observes.
     */
    val meetingViewModel: MeetingViewModel by viewModels()
    private val messageCenterModel: MessageCenterModel by viewModels()

    /**
     * The lookup runs once, on first access, and its result is cached for the life of the
     * activity, even when it is null. Every use goes through ?., so a missing banner only skips
     * banner work.
     */
    private val homeBanner: BannerViewPager<HomeBannerItem>? by lazy {
        findViewById(R.id.view_home_banner)
    }

    companion object {

        /**
         * Puts the info under the same extra key that checkJoinMeeting reads. A null info still
         * opens the screen, which then tries to return to an existing meeting.
         */
        fun start(context: AppBaseActivity<*>, info: FromWxMeetingInfo?) {
            val intent = Intent(context, HomeActivity::class.java).apply {
                putExtra("params_from_wechat_meeting_item", info)
            }
            context.startActivity(intent)
        }

        /**
         * Acts only on API 24 and up, where isInPictureInPictureMode exists. It also needs a
         * TwhMeetingActivity that is alive, not finishing and not in picture-in-picture; then
         * returnToMeeting gets the app package name and that activity's class.
         */
        fun checkExistedMeetingActivity() {
            val existedActivity = ActivityCollector.findActivity(TwhMeetingActivity::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && existedActivity != null && !existedActivity.isFinishing && !existedActivity.isInPictureInPictureMode) {
                TwhMeeting.instance
                    .returnToMeeting("cn.com.brivirio.twhmeeting", existedActivity.javaClass)
            }
        }
    }

    /**
     * Shown in place of the start or reserve flow when the profile belongs to the default client.
     */
    private fun showCompanyPermissionTips() {
        XPopup.Builder(this).asCustom(
            ConfirmCenterPopupView(this).apply {
                contentText = getString(R.string.meeting_company_permission_tips_text)
                cancelText = ""
                confirmText = getString(R.string.common_knew_text)
            }
        ).show()
    }

    /**
     * Uses the typed getParcelable on API 33 and up, and the untyped call plus a safe cast below
     * that. In both cases an extra of another type gives null.
     */
    private fun checkJoinMeeting(intent: Intent?) {
        val meetingInfo = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.extras?.getParcelable(
                    "params_from_wechat_meeting_item",
                    FromWxMeetingInfo::class.java
                )
            } else {
                it.extras?.getParcelable<Parcelable>("params_from_wechat_meeting_item") as? FromWxMeetingInfo
            }
        }

        // With info present, a join is tried only for a non-blank number, and a null password
        // becomes empty. For example, a number of "  " does nothing, not even the fallback below.
        // Without info, an existing meeting screen is resumed instead.
        if (meetingInfo != null) {
            val meetingNum = meetingInfo.meetingNum
            val meetingPsw = meetingInfo.meetingPassword
            if (!meetingNum.isNullOrBlank()) {
                // The loading state is cleared by the startMeetingLiveData, errorLiveData or
                // existOldMeetingLiveData observers in initViewModel.
                showLoading("")
                val meetingItem = MeetingItem().apply {
                    this.meetingNum = meetingNum
                    this.password = meetingPsw ?: ""
                }
                meetingViewModel.joinMeetingByNum(meetingItem, null)
            }
        } else {
            checkExistedMeetingActivity()
        }
    }

    @SuppressLint("NotifyDataSetChanged", "MissingInflatedId")
    override fun initView() {
        // Gives the action bar room for the status bar, so header content does not sit under it.
        immersionBar {
            titleBar(binding.viewHomeActionBar.viewHomeActionBarRoot)
        }

        PermissionUtils.requestPhoneState(this)
        PermissionUtils.requestNotificationOnce(this)

        binding.viewHomeActionBar.groupMessageCenter.click {
            MessageCenterActivity.start(this@HomeActivity)
        }

        homeBanner?.apply {
            // Lets the banner follow this activity's lifecycle events.
            setLifecycleRegistry(this@HomeActivity.lifecycle)

            // 设置指示器间距
            setIndicatorMargin(resources.getDimension(R.dimen.dp_15).toInt())

            // 指示器高度
            setIndicatorHeight(resources.getDimension(R.dimen.dp_2).toInt())

            // 指示器间距
            setIndicatorSliderGap(resources.getDimension(R.dimen.dp_4).toInt())

            // 设置适配器
            setAdapter(HomeMeetingBannerAdapter(this@HomeActivity))

            // 设置页面点击监听器为延迟点击监听器
            setOnPageClickListener(DelayClick(BannerViewPager.OnPageClickListener { position, _ ->
                val item = data[position]
                // Only meeting banners that carry a meetingId react. A state of STATUS_ATTEND or
                // STATUS_LEAVE joins directly, and any other state opens the detail page. Other
                // banner types ignore the click.
                if (item.bannerType == BannerType.BANNER_TYPE_MEETING) {
                    item.meetingItem?.let {
                        val meetingId = it.meetingId
                        if (meetingId != null) {
                            val state = it.state
                            if (state == MeetingStatus.STATUS_ATTEND || state == MeetingStatus.STATUS_LEAVE) {
                                // 加入会议
                                this@HomeActivity.showLoading("")
                                meetingViewModel.joinMeeting(it, null)
                            } else {
                                // 会议详情
                                MeetingInfoActivity.start(
                                    this@HomeActivity,
                                    meetingId
                                )
                            }
                        }
                    }
                }
            }))

            // 创建Banner
            create()
        }

        // Page order matters: index 0 is the reserve list and index 1 is history. The search
        // button and refreshHomeData both depend on this through viewPager.currentItem.
        val adapter = AppFragmentPagerAdapter(this@HomeActivity)
        val bundle = Bundle()
        // Both lists are created with key_params_support_refresh set to false, while this screen's
        // refreshLayout calls refreshHomeData.
        bundle.putBoolean("key_params_support_refresh", false)
        adapter.fragments.add(
            MeetingReserveListFragment().apply {
                arguments = bundle
            }
        )
        adapter.notifyDataSetChanged()

        val historyBundle = Bundle()
        historyBundle.putBoolean("key_params_support_refresh", false)
        adapter.fragments.add(
            MeetingHistoryListFragment().apply {
                arguments = historyBundle
            }
        )
        adapter.notifyDataSetChanged()

        binding.viewPager.apply {
            this.adapter = adapter
            // With two pages, a limit of 1 keeps the other page built while either one is shown.
            offscreenPageLimit = 1
        }

        // The delegate links the pager and the tab layout. The onSelectIndexChange handler below
        // also moves the pager to the first selected index.
        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)
        binding.tabLayout.apply {
            // A config is created only when the layout has none, so an existing config keeps its
            // other settings and only gains the selection handler.
            if (tabLayoutConfig == null) {
                tabLayoutConfig = DslTabLayoutConfig(this)
            }
            tabLayoutConfig?.apply {
                onSelectIndexChange = { _, selectIndexList, _, _ ->
                    binding.viewPager.setCurrentItem(selectIndexList.first())
                }
            }
        }.dslSelector.updateStyle()

        binding.refreshLayout.setOnRefreshListener {
            refreshHomeData()
        }

        // 用户信息显示
        userViewModel.userLiveData.value?.let {
            // Fills the header from a user who is already loaded, if any. Later changes come
            // through the userLiveData observer in initViewModel.
            updateUserProfile(it.profile)
        }

        // 创建会议
        binding.viewStartMeeting.click {
            // Default-client users get the permission tip instead. A null profile or client lets
            // the click through, because the check compares with true.
            if (userViewModel.profile?.client?.isDefaultClient == true) {
                this@HomeActivity.showCompanyPermissionTips()
                return@click
            }
            // The meeting screen opens only when the callback result is non-null.
            StartMeetingActivity.start(this@HomeActivity) {
                if (it != null) {
                    TwhMeetingActivity.open(
                        this@HomeActivity,
                        it
                    )
                }
            }
        }
        // 加入会议
        binding.viewJoinMeeting.click {
            JoinMeetingActivity.start(this@HomeActivity, "")
        }

        // 预约会议
        binding.viewReserveMeeting.click {
            // Same default-client guard as the start-meeting button.
            if (userViewModel.profile?.client?.isDefaultClient == true) {
                this@HomeActivity.showCompanyPermissionTips()
                return@click
            }
            this@HomeActivity.startActivity(
                Intent(this@HomeActivity, SelectMeetingModeActivity::class.java)
            )
        }
        // 消息中心
        binding.viewHomeActionBar.ivMessageCenter.click {
            MessageCenterActivity.start(this@HomeActivity)
        }

        binding.ivHomeSearch.click {
            // The search type follows the visible page: 0 searches reserved meetings and 1
            // searches history. Any other index does nothing.
            when (binding.viewPager.currentItem) {
                0 -> {
                    MeetingSearchListActivity.start(
                        this@HomeActivity,
                        "meeting_search_type_reserve"
                    )
                }

                1 -> {
                    MeetingSearchListActivity.start(
                        this@HomeActivity,
                        "meeting_search_type_history"
                    )
                }
            }
        }

        // 个人中心
        binding.viewHomeActionBar.layerUser.click {
            // The avatar view and this transition name form a shared-element pair. MineActivity
            // must give its avatar the same name for the animation to link them.
            val pair: Pair<View, String> =
                Pair(binding.viewHomeActionBar.ivUserLogo, "options_shared_element_name_user_avatar")
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this, pair
            )
            this@HomeActivity.startActivity(
                Intent(this@HomeActivity, MineActivity::class.java),
                options.toBundle()
            )
        }

        // Handles meeting info from the launch intent. onNewIntent repeats this for later intents.
        checkJoinMeeting(intent)
        // 判断是否展示引导页
        if (MMKV.defaultMMKV().decodeBool("key_need_show_guide", true)) {
            startActivity(Intent(this, GuideActivity::class.java), null)
        }

        // Copies the bundled virtual asset folder into app-specific external storage on the IO
        // dispatcher. This runs on every initView.
        lifecycleScope.launch(Dispatchers.IO) {
            AssetsUtils.copyAssetRecursive(
                assets,
                "virtual",
                "${getExternalFilesDir(null)}${File.separator}virtual"
            )
        }
    }

    override fun initViewModel() {
        // A null user clears the header: the name goes empty and the avatar falls back to the
        // placeholder.
        userViewModel.userLiveData.observe(this) {
            updateUserProfile(it?.profile)
        }

        messageCenterModel.messageCountLiveData.observe(this) {
            // second holds the count, and null counts as 0. A count of 3 shows "3", while 0 or
            // less hides the badge.
            val count = it.second ?: 0
            binding.viewHomeActionBar.tvMessageCount.apply {
                text = count.toString()
                visibility = if (count <= 0) View.GONE else View.VISIBLE
            }
        }

        // Toasts the message, or an empty text for null, then clears the user and replaces this
        // screen with LoginActivity.
        meetingViewModel.logoutLiveData.observe(this) {
            S.toastError(this, it.orEmpty())
            userViewModel.logout()
            LoginActivity.start(this)
            finish()
        }

        meetingViewModel.rebootAppLiveData.observe(this) {
            showRebootDialog()
        }

        // Banner and reserve results both end the refresh indicator; a history result does not.
        meetingViewModel.meetingBannerLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            homeBanner?.refreshData(it)
        }

        meetingViewModel.meetingReserveLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
        }

        // Clears any loading state left by a join and toasts the description unless it is null or
        // blank.
        meetingViewModel.errorLiveData.observe(this) {
            hideLoading()
            it.desc?.let { desc -> if (desc.isNotBlank()) S.toastError(this, desc) }
        }

        // A successful start or join opens the meeting screen with the item it delivers.
        meetingViewModel.startMeetingLiveData.observe(this) {
            hideLoading()
            TwhMeetingActivity.open(
                this,
                it
            )
        }

        // lastMeetingInfo may be null. In that case the dialog gets a null subject and joinOldRoom
        // also receives null.
        meetingViewModel.existOldMeetingLiveData.observe(this) {
            hideLoading()
            // Cancel (返回原会议) rejoins the last room; confirm (前往新会议) starts the new meeting.
            MobileDialogKit.showMeetingRecoveryDialog(
                this,
                it.item.lastMeetingInfo?.subject,
                {
                    hideLoading()
                    meetingViewModel.joinOldRoom(it.item.lastMeetingInfo)
                },
                {
                    meetingViewModel.joinNewRoom(it)
                }
            )
        }

        // 初始化会议监听
        meetingViewModel.initMeetingGlobalListener()
        // First load of the badge, the banner and the current page. The global listener set up
        // just above is removed again in onDestroy.
        refreshHomeData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 反初始化会议监听
        meetingViewModel.deInitMeetingGlobalListener()
    }

    /**
     * Back presses skip super.onKeyDown and go to S.doubleClick instead.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 双击Back退出
            S.doubleClick(this, event)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handlers live in an anonymous MessageEvent object, and ThreadMode.MAIN delivers each of them
     * on the main thread.
     */
    override fun onMessageEvent(): MessageEvent {
        return object : MessageEvent {
            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onMQTT(mqttEvent: MQTTEvent) {
                MQTTSys.innerLog("onMQTT data =  ${mqttEvent.message?.action} ")
                // A null message or msgType selects no branch. For system messages, the action is
                // converted with toInt and matched against the codes below, and unmatched codes
                // are ignored.
                when (mqttEvent.message?.msgType) {
                    MQTTMsgType.MESSAGE_SYSTEM -> {
                        when (mqttEvent.message?.action?.toInt()) {
                            221001 -> {
                                // 用户信息更新
                                userViewModel.refreshUserProfile()
                            }

                            // Runs refreshHomeData, then also requests page 1 of the banner,
                            // current and history lists, so both pages reload whichever one is
                            // visible.
                            221002, 3001001, 3001002 -> {
                                // 刷新数据
                                refreshHomeData()
                                meetingViewModel.getMeetingInfoList(
                                    1,
                                    MeetingQueryType.MEETING_QUERY_TYPE_BANNER,
                                    ""
                                )
                                meetingViewModel.getMeetingInfoList(
                                    1,
                                    MeetingQueryType.MEETING_QUERY_TYPE_CURRENT,
                                    ""
                                )
                                meetingViewModel.getMeetingInfoList(
                                    1,
                                    MeetingQueryType.MEETING_QUERY_TYPE_HISTORY,
                                    ""
                                )
                            }

                            3003000, 3004000 -> {
                                // 查询消息
                                messageCenterModel.queryMessageCount(MessageQueryType.MESSAGE_TYPE_ALL_UNREAD)
                            }
                        }
                    }
                    else -> {}
                }
            }

            /**
             * Because the subscription is sticky, an init event posted before this object
             * registers is still delivered. Nothing happens unless a user is loaded.
             */
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            fun onMQTTInitialized(mqttInitEvent: MQTTInitEvent) {
                userViewModel.userLiveData.value?.also {
                    val uid = it.uid
                    MQTTService.mqttService?.apply {
                        // 用户信息设置
                        currentUid = uid
                        // 初始化设置，如果用户登录或退出登录
                        internalLoginOrLogout(1, null)
                    }
                }
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onProfileChanged(profile: Profile?) {
                val value = userViewModel.userLiveData.value
                value?.profile = profile
                userViewModel.userLiveData.value = value
                updateUserProfile(profile)
            }
        }
    }

    // 检查获取到的数据
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Handles meeting info in intents sent to the running screen. The activity's own intent is
        // not replaced here, so getIntent still returns the launch intent.
        checkJoinMeeting(intent)
    }

    override fun onRestart() {
        super.onRestart()
        // Returning to this screen from the stopped state brings back an open meeting, unless it
        // is in picture-in-picture.
        checkExistedMeetingActivity()
    }

    override fun onResume() {
        // The upgrade check runs on every resume, so coming back from any other screen triggers it
        // again.
        super.onResume()
        // 检查自更新
        UpgradeDialogFragment.checkUpgrade(
            this,
            supportFragmentManager,
            AppPlatformType.APP_PLATFORM_TYPE_MOBILE,
            true
        )
    }

    /**
     * Always queries the unread count and the banner, plus page 1 of the visible list only. Index
     * 0 loads current meetings and any other index loads history; on the history page, a pull
     * queries the count, banner and history.
     */
    private fun refreshHomeData() {
        messageCenterModel.queryMessageCount(MessageQueryType.MESSAGE_TYPE_ALL_UNREAD)
        meetingViewModel.getMeetingInfoList(1, MeetingQueryType.MEETING_QUERY_TYPE_BANNER, "")
        when (binding.viewPager.currentItem) {
            0 -> {
                meetingViewModel.getMeetingInfoList(1, MeetingQueryType.MEETING_QUERY_TYPE_CURRENT, "")
            }

            else -> {
                meetingViewModel.getMeetingInfoList(1, MeetingQueryType.MEETING_QUERY_TYPE_HISTORY, "")
            }
        }
    }

    /**
     * On confirm, the package's launch intent is started with FLAG_ACTIVITY_CLEAR_TOP, and then
     * this process is killed and exits.
     */
    fun showRebootDialog() {
        XPopup.Builder(this)
            .asCustom(ConfirmCenterPopupView(this).apply {
                contentText = "应用刚刚发生了崩溃，需要重启App"
                onClickConfirm = {
                    val pm: PackageManager = baseContext.packageManager
                    val intent: Intent? = pm.getLaunchIntentForPackage(baseContext.packageName)
                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    Process.killProcess(Process.myPid())
                    exitProcess(0)
                }
            })
            .show()
    }

    /**
     * Accepts a null profile: the name goes blank, the null avatar model makes Glide show the
     * placeholder, and the company line uses the fallback text. Center-cropping before the circle
     * crop makes non-square images fill the circle.
     */
    private fun updateUserProfile(profile: Profile?) {
        binding.viewHomeActionBar.tvUserName.text = profile?.nickname
        val ivUserLogo = binding.viewHomeActionBar.ivUserLogo
        (Glide.with(ivUserLogo) as GlideRequests)
            .load(profile?.avatar)
            .placeholder(R.drawable.icon_user_avatar_default)
            .transform(MultiTransformation(CenterCrop(), CircleCrop()))
            .into(ivUserLogo)
        val clientName = profile?.client?.clientName ?: "未加入企业"
        binding.viewHomeActionBar.tvCompanyName.text = clientName
    }
}
