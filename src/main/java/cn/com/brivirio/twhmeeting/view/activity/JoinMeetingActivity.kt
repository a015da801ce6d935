/*
 * Collects a meeting number, an optional password and camera and microphone choices, checks them,
 * and asks MeetingViewModel to join by number while a loading indicator shows. The number can be
 * prefilled from the intent extra that start puts in. Results come back only through view model
 * live data observed in initViewModel: a start result goes to StartMeetingObserver, an error hides
 * loading and may toast, and an already active meeting opens a recovery dialog. meetingOption is
 * set on each join click before the view model call.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import cn.com.brivirio.rtclib.core.room.data.RoomParams
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingOption
import cn.com.brivirio.rtclib.helper.UserMeetingConfigCache
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.utils.ViewUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityJoinMeetingBinding
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import cn.com.brivirio.twhmeeting.ui.dialog.common.MobileDialogKit
import cn.com.brivirio.twhmeeting.ui.helper.SpaceEditTextFilter
import cn.com.brivirio.twhmeeting.ui.helper.SpaceInputWatcher
import com.hjq.bar.OnTitleBarListener

/**
 * @desc :加入会议
 */
class JoinMeetingActivity :
    AppBaseActivity<ActivityJoinMeetingBinding>(R.layout.activity_join_meeting) {

    companion object {

        /**
         * number may be null, which leaves the meeting number field without a prefilled value.
         */
        fun start(context: Activity, number: String? = null) {
            val intent = Intent(context, JoinMeetingActivity::class.java)
            intent.putExtra("key_intent_meeting_number", number)
            context.startActivity(intent, null)
        }
    }

    /**
     * Assigned only inside the join click handler, so reading it before the first valid click
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var meetingOption: MeetingOption

    private val meetingViewModel: MeetingViewModel by viewModels()

    override fun initView() {
        binding.etMeetingId.apply {
            // The field may show spaces, so the number is read back with every space removed
            // before joining.
            filters = arrayOf<InputFilter>(SpaceEditTextFilter())
            addTextChangedListener(SpaceInputWatcher(this))
            setText(intent.getStringExtra("key_intent_meeting_number"))
            requestFocus()
        }
        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                // Only the left title bar button acts; it behaves like the system back action, and
                // the title and right clicks do nothing.
                onBackPressed()
            }

            override fun onTitleClick() {

            }

            override fun onRightClick() {

            }

        })
        binding.btnJoinMeeting.apply {
            ViewCompat.setTransitionName(this, "options_shared_element_name_join_meeting_title")
            click {
                // An empty number stops the join: it shows an error, focuses the field and shakes
                // it.
                if (binding.etMeetingId.text.toString().isEmpty()) {
                    S.toastError(this@JoinMeetingActivity,
                        getString(R.string.meeting_number_hint_text))
                    binding.etMeetingId.apply {
                        this.requestFocus()
                        ViewUtil.shake(this)
                    }
                    return@click
                }

                // The password is optional, but if entered it must be exactly the configured
                // length; with a length of 6, an empty entry passes, while "12345" fails.
                if (binding.etMeetingPassword.text.toString().isNotEmpty()
                    && binding.etMeetingPassword.text.toString().length != binding.etMeetingPassword.resources.getInteger(R.integer.meeting_password_max_length)
                ) {
                    S.toastError(this@JoinMeetingActivity,
                        getString(R.string.meeting_password_invalid_tips_text))
                    binding.etMeetingPassword.apply {
                        this.requestFocus()
                        ViewUtil.shake(this)
                    }
                    return@click
                }

                val joinMeetingParams = MeetingItem().apply {
                    // Spaces are stripped so that "123 456 789" is sent as "123456789".
                    meetingNum = binding.etMeetingId.text?.toString()?.replace(" ", "")
                    password = binding.etMeetingPassword.text.toString()
                }

                meetingOption = MeetingOption().apply {
                    // The switches map inversely: a checked camera switch gives noVideo = false.
                    noVideo = !binding.switchMeetingCamera.isChecked
                    noAudio = !binding.switchMeetingMicrophone.isChecked
                }

                meetingViewModel.joinMeetingByNum(joinMeetingParams, meetingOption)
                // Loading is shown after the request; only the error and old-meeting observers
                // here hide it.
                showLoading()
            }
        }

        // 读取用户的会议配置 用于更改UI显示
        val userConfig = UserMeetingConfigCache.getConfigCache()
        // Missing config flags default to off, so both switches start unchecked when the cache
        // holds null.
        binding.switchMeetingCamera.isChecked = userConfig.turnOnVideo ?: false
        binding.switchMeetingMicrophone.isChecked = userConfig.turnOnAudio ?: false

        binding.barMeetingNetworkStatusTest.click {
            // The callback's result sets the bar's right text and its color from the returned
            // resource id.
            NetworkTestActivity.start(this) {
                binding.barMeetingNetworkStatusTest.apply {
                    this.rightText = it.title
                    this.rightView.setTextColor(ResourcesCompat.getColor(resources, it.color, null))
                }
            }
        }
    }

    override fun initViewModel() {
        meetingViewModel.startMeetingLiveData.observe(this,
            StartMeetingObserver(CONFERENCE_TYPE_JOIN_MEETING, this))

        meetingViewModel.errorLiveData.observe(this) {
            // Loading is hidden even when desc is null or blank, in which case no toast appears.
            hideLoading()
            val desc = it.desc
            if (!desc.isNullOrBlank()) {
                S.toastError(this, desc)
            }
        }

        // A meeting is still active. Cancelling (返回原会议) rejoins it; confirming (前往新会议)
        // builds a new room from the same item.
        meetingViewModel.existOldMeetingLiveData.observe(this) { roomEntity ->
            hideLoading()
            MobileDialogKit.showMeetingRecoveryDialog(this, roomEntity.item.lastMeetingInfo?.subject,
                cancelListener = {
                    meetingViewModel.joinOldRoom(roomEntity.item.lastMeetingInfo)
                }, confirmListener = {
                    meetingViewModel.joinNewRoom(RoomParams(roomEntity.item, roomEntity.option))
                })
        }
    }
}
