/*
 * Collects a new meeting's subject, optional password and camera and microphone choices, asks
 * MeetingViewModel to create the meeting, and hands the resulting RoomParams back to the caller as
 * an activity result. The start button validates the subject and calls createMeetingOption, which
 * caches the request in meetingRoomData before calling createNewMeeting. The view model then
 * answers through LiveData: startMeetingLiveData ends the screen through launch, and
 * existOldMeetingLiveData opens a recovery dialog that either rejoins the old room or reuses the
 * cached request. The other streams handle errors and a forced logout.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import cn.com.brivirio.rtclib.core.room.data.RoomParams
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingOption
import cn.com.brivirio.rtclib.data.MeetingType
import cn.com.brivirio.rtclib.helper.UserMeetingConfigCache
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.toolkit.utils.ViewUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.activity.BaseActivity
import cn.com.brivirio.twhmeeting.databinding.ActivityStartMeetingBinding
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import cn.com.brivirio.twhmeeting.model.UserViewModel
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import cn.com.brivirio.twhmeeting.ui.dialog.common.MobileDialogKit
import com.hjq.bar.OnTitleBarListener
import com.lxj.xpopup.XPopup
import kotlin.random.Random

class StartMeetingActivity : AppBaseActivity<ActivityStartMeetingBinding>(R.layout.activity_start_meeting) {

    companion object {
        fun start(activity: BaseActivity<*>, callback: (roomParams: RoomParams?) -> Unit) {
            // The result comes back through StartMeetingResultCallback, which reads the same
            // intent extra that launch writes.
            activity.startActivityForResult(Intent(activity, StartMeetingActivity::class.java), null, StartMeetingResultCallback(callback))
        }
    }

    /**
     * The meeting is joined: its params go back to the caller, which opens the meeting screen.
     */
    private fun launch(roomParams: RoomParams?) {
        hideLoading()
        // The key must match the one read in StartMeetingResultCallback, or the caller's callback
        // never runs.
        setResult(RESULT_OK, Intent().putExtra("key_intent_meeting_option", roomParams))
        finish()
    }

    private var meetingRoomData: RoomParams? = null

    private val userViewModel: UserViewModel by viewModels()
    private val meetingViewModel: MeetingViewModel by viewModels()

    override fun initView() {
        binding.toolBar.setOnTitleBarListener(object :
            OnTitleBarListener {
            override fun onLeftClick() {
                onBackPressed()
            }
            override fun onTitleClick() {}
            override fun onRightClick() {}
        })

        //会议主题
        userViewModel.userLiveData.value?.profile?.nickname?.let {
            binding.etMeetingName.setText("$it"+"的会议")
        }

        //会议密码开关
        binding.switchMeetingPassword.apply {
            // Runs once on load, because the change listener fires only on later toggles.
            setSwitchText(this)
        }.setOnCheckedChangeListener { buttonView, _ ->
            setSwitchText(buttonView)
        }

        //开始会议
        binding.btnStartMeeting.apply {
            ViewCompat.setTransitionName(this, "options_shared_element_name_start_meeting_title")
        }.click {
            if (binding.etMeetingName.text.toString().isEmpty()) {
                //会议主题未填写
                S.toastError(this, getString(R.string.meeting_theme_hint_text))
                //会议主题输入框获取焦点
                binding.etMeetingName.requestFocus()
                //抖动
                ViewUtil.shake(binding.etMeetingName)
            } else {
                createMeetingOption()
            }
        }

        // The initial camera and microphone switches come from the cached user config, and a null
        // value counts as off.
        UserMeetingConfigCache.getConfigCache().let {
            binding.switchMeetingCamera.isChecked = it.turnOnVideo ?: false
            binding.switchMeetingMicrophone.isChecked = it.turnOnAudio ?: false
        }


        //网络状态检测
        binding.barMeetingNetworkStatusTest.click {
            // The network test result's title and colour resource are shown on the right side of
            // the bar.
            NetworkTestActivity.start(this,callback = {
                binding.barMeetingNetworkStatusTest.apply {
                    rightText = it.title
                    this.rightView.setTextColor(ResourcesCompat.getColor(this.resources, it.color, null))
                }

            })
        }
    }

    override fun initViewModel() {
        // A successful start closes this screen and returns the params, which may be null.
        meetingViewModel.startMeetingLiveData.observe(this, ::launch)
        meetingViewModel.errorLiveData.observe(this) { resultBean: ResultData<String> ->
            hideLoading()
            // This one error code gets a confirm-only popup, because the cancel text is blank; any
            // other error shows its non-blank desc as a toast.
            if (resultBean.code == 400001) {
                XPopup.Builder(this)
                    .asCustom(ConfirmCenterPopupView(this).apply {
                        contentText = getString(R.string.meeting_company_permission_tips_text)
                        cancelText = ""
                        confirmText = getString(R.string.common_knew_text)
                    }).show()
            } else {
                resultBean.desc?.let { desc ->
                    if (desc.isNotBlank()) {
                        S.toastError(this, desc)
                    }
                }
            }
        }
        //监听退出登录
        meetingViewModel.logoutLiveData.observe(this) { message ->
            S.toastError(this, message.orEmpty())
            userViewModel.logout()
            LoginActivity.start(this)
            finish()
        }

        //监听房间已存在
        meetingViewModel.existOldMeetingLiveData.observe(this) {
            hideLoading()
            val name: String? = it.item.subject
            //弹出会议恢复弹框
            MobileDialogKit.showMeetingRecoveryDialog(
                this,
                name,
                {
                    // Rejoining reuses the existing meeting's item as received.
                    meetingViewModel.joinOldRoom(it.item)
                }, {
                    // Starting anew swaps in the cached request's item with create set to true and
                    // the cached option. If meetingRoomData were null, the received item would
                    // stay and the option would become null.
                    meetingRoomData?.item?.let { item ->
                        item.create = true
                        it.item = item
                    }
                    it.option = meetingRoomData?.option
                    meetingViewModel.joinNewRoom(it)
                }
            )
        }
    }

    private fun setSwitchText(buttonView: CompoundButton) {
        binding.etMeetingPassword.visibility =
            if (buttonView.isChecked) View.VISIBLE else View.GONE
        // Hides or shows the password field to match the switch.
        if (buttonView.isChecked) {
            //设置会议密码随机数
            val password = binding.etMeetingPassword.text.toString().ifEmpty {
                Random.nextInt(1000, 9999).toString()
            }
            binding.etMeetingPassword.setText(password)
        }

    }

    /**
     * 创建会议
     */
    private fun createMeetingOption() {
        // 创建会议
        val item = MeetingItem()
        item.type = MeetingType.IMMEDIATELY_RANDOM
        item.subject = binding.etMeetingName.text.toString()
        item.password = binding.etMeetingPassword.text.toString()
        // Only a checked switch sends the typed password; otherwise an empty string is sent.
        item.password = if (binding.switchMeetingPassword.isChecked) binding.etMeetingPassword.text.toString() else ""
        // Dashes are stripped, so "123-456-789" becomes "123456789"; a null profile leaves it
        // null.
        item.meetingNum = userViewModel.profile?.meetingPrivateNumMask?.replace("-", "")
        val meetingOption = MeetingOption(null, null)
        meetingOption.noVideo = !binding.switchMeetingCamera.isChecked
        meetingOption.noAudio = !binding.switchMeetingMicrophone.isChecked
        //缓存起来
        meetingRoomData = RoomParams(item, meetingOption)
        //显示加载中
        showLoading()
        // 启动会议
        meetingViewModel.createNewMeeting(item, meetingOption)
    }

}
