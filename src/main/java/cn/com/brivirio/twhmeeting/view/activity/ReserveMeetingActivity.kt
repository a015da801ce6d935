/*
 * Builds the screen for booking a scheduled meeting, from the name, optional password, start time,
 * length, invited members and network check, and sends it to MeetingViewModel.scheduleMeeting. The
 * fields meetingStartDate, meetingEndDate and durationsTime are shared by the start-time picker,
 * the duration popup and the end-time picker, and each of their listeners updates them so that the
 * end always equals start plus duration. Submitting shows a loading state; the observers in
 * initViewModel clear it, then either finish with RESULT_OK or report the error. The companion
 * start method opens this screen with a meeting mode and runs a callback only when it finishes
 * with RESULT_OK.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.content.Intent
import android.os.Build
import android.text.format.DateUtils
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingType
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.enums.AppPlatformType
import cn.com.brivirio.toolkit.utils.AppInternalInformation
import cn.com.brivirio.toolkit.utils.TimeUtil
import cn.com.brivirio.toolkit.utils.ViewUtil
import cn.com.brivirio.toolkit.utils.toDateFormatWithMillisecond
import cn.com.brivirio.toolkit.utils.toFormatTimeUnit
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.activity.BaseActivity
import cn.com.brivirio.twhmeeting.base.data.bean.InviteData
import cn.com.brivirio.twhmeeting.base.data.bean.User
import cn.com.brivirio.twhmeeting.base.data.enums.MeetingMode
import cn.com.brivirio.twhmeeting.databinding.ActivityReserveMeetingBinding
import cn.com.brivirio.twhmeeting.enums.DatePickerType
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import cn.com.brivirio.twhmeeting.model.UserViewModel
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import cn.com.brivirio.twhmeeting.view.popup.DateTimePickerBottomPopupView
import cn.com.brivirio.twhmeeting.view.popup.DurationsTimePickerPopupView
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.hjq.bar.OnTitleBarListener
import com.lxj.xpopup.XPopup
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.asKotlinRandom

class ReserveMeetingActivity : AppBaseActivity<ActivityReserveMeetingBinding>(R.layout.activity_reserve_meeting) {

    private val userViewModel by viewModels<UserViewModel>()
    private val meetingViewModel by viewModels<MeetingViewModel>()

    /**
     * Replaced as a whole by the result of SelectMemberActivity; starts as an empty InviteData set
     * in initView before the invite bar first reads it.
     */
    lateinit var inviteData: InviteData

    val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)

    /**
     * Default start is what TimeUtil.getTimeWithIntervalTimeList returns for the moment the
     * activity is created, with a 30 minute meeting, so end minus start equals durationsTime from
     * the start.
     */
    var meetingStartDate = TimeUtil.getTimeWithIntervalTimeList(System.currentTimeMillis())
    var meetingEndDate = meetingStartDate + DateUtils.MINUTE_IN_MILLIS * 30
    var durationsTime = DateUtils.MINUTE_IN_MILLIS * 30

    override fun initView() {
        // The typed getSerializableExtra overload exists only from API 33; on older versions the
        // safe cast yields null when the extra is missing or of another type, and the title then
        // falls back to the default text.
        val meetingMode = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("selected_meeting_mode", MeetingMode::class.java)
        } else {
            intent.getSerializableExtra("selected_meeting_mode") as? MeetingMode
        }

        binding.toolBar.run {
            title = meetingMode?.title ?: "预约会议"
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick() {
                    onBackPressed()
                }

                override fun onRightClick() {}

                override fun onTitleClick() {}
            })
        }

        // Pre-fills the subject from the nickname when user data is already loaded; otherwise the
        // field stays empty and the submit check below asks for it.
        userViewModel.userLiveData.value?.profile?.nickname?.let {
            binding.etMeetingName.setText("${it}的会议")
        }

        binding.switchMeetingPassword.run {
            setOnCheckedChangeListener { _, isChecked ->
                binding.etMeetingPassword.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
        }
        binding.barMeetingStartTime.run {
            setRightText(meetingStartDate.toDateFormatWithMillisecond(dateFormat))
            click(750) {
                showDateTimePicker(DatePickerType.START_DATE)
            }
        }

        binding.barMeetingDurationsTime.run {
            setRightText(durationsTime.toFormatTimeUnit())

            click {
                XPopup.Builder(this@ReserveMeetingActivity)
                    .apply {
                        val popup = DurationsTimePickerPopupView(this@ReserveMeetingActivity).apply {
                            // The popup gets 15 and the current duration; choosing a length moves
                            // only the end time, keeping the start where it is.
                            setTimeInterValMinute(15, this@ReserveMeetingActivity.durationsTime)
                            onDurationsTimeSelectedListener = {
                                this@ReserveMeetingActivity.durationsTime = it
                                meetingEndDate = meetingStartDate + it
                                binding.barMeetingDurationsTime.setRightText(durationsTime.toFormatTimeUnit())
                            }

                            // Choosing more time opens the end-time picker, which works out the
                            // duration from the picked end instead.
                            onSelectMoreTimeListener = {
                                showDateTimePicker(DatePickerType.END_DATE)
                            }
                        }

                        popup.popupInfo = popupInfo
                        popup.show()
                    }
            }
        }

        inviteData = InviteData()
        binding.barMeetingInviteMember.run {
            // The invite bar is only shown for MEETING_MODE_SAFE; in any other mode, or with no
            // mode at all, inviteData stays empty and both id lists below come out empty or null.
            visibility = if (meetingMode == MeetingMode.MEETING_MODE_SAFE) View.VISIBLE else View.GONE
            updateInviteMemberView(inviteData.userList)

            click(750) {
                userViewModel.userLiveData.value?.run {
                    // The link carries the current user's session fields and the meeting id from
                    // meetingItemLiveData, which is the literal text null when no meeting item is
                    // loaded yet.
                    val inviteUrl =
                        "https://invite.meeting.example/p" +
                        "?uid=${uid}&token=${token}&clientId=${profile?.client?.clientId}" +
                        "&deviceId=${AppInternalInformation.getDeviceId()}&platform=${AppPlatformType.APP_PLATFORM_TYPE_MOBILE.type}&meetingId=${meetingViewModel.meetingItemLiveData.value?.meetingId}" +
                        "&isInMeeting=1"

                    SelectMemberActivity.start(this@ReserveMeetingActivity, inviteUrl, inviteData) {
                        inviteData = it

                        updateInviteMemberView(inviteData.userList)
                    }
                }
            }
        }

        setSwitchText(binding.switchMeetingPassword)
        binding.switchMeetingPassword.setOnCheckedChangeListener { buttonView, _ ->
            setSwitchText(buttonView)
        }

        binding.btnStartMeeting.click {
            val theme = binding.etMeetingName.text.toString()
            val password = if(binding.switchMeetingPassword.isChecked) binding.etMeetingPassword.text.toString() else ""

            // Only an empty string is rejected, so a name of spaces only passes this check.
            if (theme.isEmpty()) {
                S.toastError(
                    this@ReserveMeetingActivity, getString(R.string.meeting_theme_hint_text))
                binding.etMeetingName.requestFocus()
                ViewUtil.shake(binding.etMeetingName)
                return@click
            }

            // joinToString separates with ", " and the regex strips all whitespace, so ids 1, 2, 3
            // become "1,2,3"; a null deptList gives null, while a missing userList gives an empty
            // string.
            val deptIds = inviteData.deptList?.joinToString()?.replace(Regex("\\s"), "")
            val userIds = inviteData.userList.orEmpty().map { it.userId }.joinToString().replace(Regex("\\s"), "")

            MeetingItem().apply {
                this.type = MeetingType.SCHEDULE
                this.meetingMode = meetingMode
                this.subject = theme
                this.password = password
                this.reserveStartTime = meetingStartDate
                this.reserveEndTime = meetingEndDate
                this.deptIds = deptIds
                this.userIds = userIds
            }.run {

                // The request is sent before the loading state appears; both observers in
                // initViewModel hide it again when a result or an error arrives.
                meetingViewModel.scheduleMeeting(this)

                showLoading()
            }
        }

        binding.barMeetingNetworkStatusTest.click {
            NetworkTestActivity.start(this@ReserveMeetingActivity) {
                with(binding.barMeetingNetworkStatusTest) {
                    setRightText(it.title)
                    rightView.setTextColor(ResourcesCompat.getColor(resources, it.color, null))
                }
            }
        }
    }

    override fun initViewModel() {
        // A successful schedule ends the screen with RESULT_OK, which is what the callback passed
        // to the companion start method waits for.
        meetingViewModel.startMeetingLiveData.observe(this) {
            hideLoading()
            setResult(RESULT_OK)
            finish()
        }

        meetingViewModel.errorLiveData.observe(this) {
            hideLoading()

            when(it.code){
                // the company is not permitted to schedule meetings
                400001 -> {
                    XPopup.Builder(this)
                        .apply {
                            val popup = ConfirmCenterPopupView(this@ReserveMeetingActivity).apply {
                                contentText = getString(R.string.meeting_company_permission_tips_text)
                                cancelText = ""
                                confirmText = getString(R.string.common_knew_text)
                            }

                            popup.popupInfo = popupInfo
                            popup.show()
                        }
                }

                else ->{
                    // For any other code the description is shown only when present and not blank,
                    // so otherwise the error only clears the loading state.
                    it.desc?.run {
                        if (this.isNotBlank()) {
                            S.toastError(this@ReserveMeetingActivity, this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called once at setup and on every toggle; turning it on keeps any password already typed and
     * only fills an empty field with a random number from 1000 to 9998, since the upper bound of
     * nextInt is exclusive.
     */
    fun setSwitchText(bt: CompoundButton) {
        binding.etMeetingPassword.visibility = if (bt.isChecked) View.VISIBLE else View.GONE

        if (bt.isChecked) {
            val password = binding.etMeetingPassword.text.toString()

            binding.etMeetingPassword.setText(if(password.isEmpty()) "${SecureRandom().asKotlinRandom().nextInt(1000, 9999)}" else password)
        }
    }

    fun updateInviteMemberView(inviteMember: List<User>?) {
        binding.barMeetingInviteMember.run {
            // With 3 users the text is "已邀请3人" and the regex "3" highlights that digit; a null
            // list gives size null, so the text holds "null" and that word is highlighted.
            val size = inviteMember?.size
            val linkedText = "已邀请${size}人".replaceSpan(
                Regex(size.toString())
            ) {
                HighlightSpan(
                    ResourcesCompat.getColor(
                        resources, R.color.common_theme_color, null)
                )
            }

            setRightText(linkedText)
        }
    }

    private fun showDateTimePicker(type: DatePickerType) {
        XPopup.Builder(this@ReserveMeetingActivity)
            .apply {
                DateTimePickerBottomPopupView(this@ReserveMeetingActivity).apply {
                    when (type) {
                        DatePickerType.START_DATE -> {
                            titleText = getString(R.string.meeting_start_time_text)

                            // The start choices run from the current slot to one month later, and
                            // a stored start that is already in the past is preselected as the
                            // current slot instead.
                            val current = TimeUtil.getTimeWithIntervalTimeList(System.currentTimeMillis())
                            val future = Calendar.getInstance().run {
                                timeInMillis = current
                                add(Calendar.MONTH, 1)

                                timeInMillis
                            }

                            buildDateTimeList(
                                current,
                                future,
                                if (meetingStartDate < current)
                                    current
                                else
                                    meetingStartDate
                            )

                            // Keeps the duration and moves the end: with a 30 minute duration, a
                            // start of 10:00 gives an end of 10:30.
                            onDateTimeSelectedListener = {
                                meetingStartDate = it
                                meetingEndDate = meetingStartDate + durationsTime
                                binding.barMeetingStartTime.setRightText(it.toDateFormatWithMillisecond(dateFormat))
                            }
                        }

                        DatePickerType.END_DATE -> {
                            titleText = getString(R.string.meeting_end_time_text)

                            val start = meetingStartDate
                            val end = Calendar.getInstance().run {
                                timeInMillis = meetingStartDate
                                add(Calendar.DATE, 1)

                                timeInMillis
                            }

                            // End choices run from 15 minutes after the start to one day after it,
                            // with the current end preselected; the popup receives this range
                            // through buildDateTimeList.
                            buildDateTimeList(start + TimeUnit.MINUTES.toMillis(15), end, meetingStartDate + durationsTime)

                            // Keeps the start and derives the duration: a start of 10:00 and a
                            // picked end of 11:15 give 75 minutes, shown in the duration bar.
                            onDateTimeSelectedListener = {
                                meetingEndDate = it
                                durationsTime = it - meetingStartDate
                                binding.barMeetingDurationsTime.setRightText(durationsTime.toFormatTimeUnit())
                            }
                        }

                        else -> {

                        }
                    }
                }.run {
                    // The picker takes the builder's popupInfo and is shown directly, in the same
                    // way as the duration and confirm popups.
                    popupInfo = this@apply.popupInfo

                    show()
                }
            }
    }

    companion object {

        fun start(activity: SelectMeetingModeActivity, meetingMode: MeetingMode, activityCallback: () -> Unit) {

            val intent = Intent(activity, ReserveMeetingActivity::class.java)
            intent.putExtra("selected_meeting_mode", meetingMode)
            // The result is handled through BaseActivity's callback form of
            // startActivityForResult, so activityCallback runs only when this screen finishes with
            // RESULT_OK after a successful schedule.
            activity.startActivityForResult(intent, null, object : BaseActivity.OnActivityCallback{
                override fun onActivityResult(data: Intent?, resultCode: Int) {
                    if(resultCode == RESULT_OK)
                        activityCallback()
                }

            })
        }
    }
}
