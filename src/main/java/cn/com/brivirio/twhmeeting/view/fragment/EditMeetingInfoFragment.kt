/*
 * initViewModel fills the form from the loaded MeetingItem. The pickers and the member selector
 * then update meetingStartDate, durationsTime and inviteData, and saveMeeting writes these back
 * into that same item before sending it. The end time is never stored on its own: it is start plus
 * duration, so moving the start also moves the end.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import cn.com.brivirio.rtclib.data.MeetingItem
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
import cn.com.brivirio.twhmeeting.base.data.enums.MeetingMode
import cn.com.brivirio.twhmeeting.databinding.FragmentEditMeetingInfoBinding
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import cn.com.brivirio.twhmeeting.model.UserViewModel
import cn.com.brivirio.twhmeeting.view.activity.SelectMemberActivity
import cn.com.brivirio.twhmeeting.view.popup.DateTimePickerBottomPopupView
import cn.com.brivirio.twhmeeting.view.popup.DurationsTimePickerPopupView
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.random.Random

/**
 * Edit page of a scheduled meeting (MeetingInfoActivity): subject, password, start, duration and,
 * in safe mode, the invitees of the meeting that MeetingViewModel loaded; saving sends them with
 * MeetingViewModel.saveMeetingInfo.
 */
class EditMeetingInfoFragment : AppBaseFragment<FragmentEditMeetingInfoBinding>() {

    private val meetingViewModel by activityViewModels<MeetingViewModel>()
    private val userViewModel by activityViewModels<UserViewModel>()

    /**
     * Used only to display the start time, in a fixed Chinese pattern; the stored value stays
     * numeric.
     */
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)
    /**
     * Start instant as the meeting item gives it; it stays 0 until the item arrives.
     */
    private var meetingStartDate = 0L
    /**
     * Length of the meeting in the same unit as the start; saving rebuilds reserveEndTime from it.
     */
    private var durationsTime = 0L
    /**
     * The invitee selection. It is null until the item loads, and then each SelectMemberActivity
     * result replaces it.
     */
    private var inviteData: InviteData? = null

    override fun getLayoutId(): Int = R.layout.fragment_edit_meeting_info

    override fun initView() {
        // Turning the switch on with an empty field fills in a random password;
        // Random.nextInt(1000, 9999) yields 1000 to 9998, because the upper bound is exclusive.
        binding.switchMeetingPassword.setOnCheckedChangeListener { _, isChecked ->
            binding.etMeetingPassword.visibility = if (isChecked) View.VISIBLE else View.GONE
            // Turning the switch off keeps the typed text, and saveMeeting ignores that text while
            // the switch is off.
            if (isChecked && binding.etMeetingPassword.text.isNullOrEmpty()) {
                binding.etMeetingPassword.setText(Random.nextInt(1000, 9999).toString())
            }
        }
        binding.barMeetingStartTime.click { showStartTimePicker() }
        binding.barMeetingDurationsTime.click {
            DurationsTimePickerPopupView(requireContext()).apply {
                setTimeInterValMinute(15, this@EditMeetingInfoFragment.durationsTime)
                onDurationsTimeSelectedListener = {
                    this@EditMeetingInfoFragment.durationsTime = it
                    updateTimeView()
                }
                popupInfo = XPopup.Builder(requireContext()).popupInfo
            }.show()
        }
        binding.barMeetingInviteMember.click {
            // Without a logged-in user, the click does nothing.
            val user = userViewModel.userLiveData.value ?: return@click
            // The query carries the user's uid and token, the device id, the platform and the
            // meeting id. A null client or meeting id is written as the text null.
            val inviteUrl = "https://invite.meeting.example/p" +
                "?uid=${user.uid}&token=${user.token}&clientId=${user.profile?.client?.clientId}" +
                "&deviceId=${AppInternalInformation.getDeviceId()}&platform=${AppPlatformType.APP_PLATFORM_TYPE_MOBILE.type}" +
                "&meetingId=${meetingViewModel.meetingItemLiveData.value?.meetingId}&isInMeeting=1"
            // The current inviteData goes to the selector. Its result replaces inviteData as a
            // whole and updates the count on the row.
            SelectMemberActivity.start(requireActivity() as BaseActivity<*>, inviteUrl, inviteData, true) {
                inviteData = it
                updateInviteMemberView(it.userList?.size ?: 0)
            }
        }
        binding.btnSaveMeeting.click { saveMeeting() }
    }

    override fun initViewModel() {
        // Every emission overwrites the whole form, including any edits not yet saved.
        meetingViewModel.meetingItemLiveData.observe(this) { item ->
            item ?: return@observe
            binding.barMeetingMode.setRightText(item.meetingMode?.title)
            binding.tvMeetingModeDesc.text = item.meetingMode?.description
            binding.barMeetingNumber.setRightText(item.meetingNumFormat)
            binding.barMeetingTenantName.setRightText(item.tenantName)
            binding.etMeetingName.setText(item.subject)
            // The text is set before the switch. When a password exists, the switch listener then
            // finds the field filled and does not replace it with a random one.
            binding.etMeetingPassword.setText(item.password)
            binding.switchMeetingPassword.isChecked = !item.password.isNullOrEmpty()
            // Visibility is set again here, because setting isChecked to the value it already has
            // does not fire the listener.
            binding.etMeetingPassword.visibility = if (item.password.isNullOrEmpty()) View.GONE else View.VISIBLE
            meetingStartDate = item.reserveStartTime
            // The duration is derived: for example, start 1,000,000 and end 4,600,000 give
            // 3,600,000.
            durationsTime = item.reserveEndTime - item.reserveStartTime
            updateTimeView()
            inviteData = InviteData(userList = item.invitedUsers)
            // The invite row shows only in safe mode. Other modes still keep inviteData from the
            // item and rewrite userIds on save.
            binding.barMeetingInviteMember.visibility =
                if (item.meetingMode == MeetingMode.MEETING_MODE_SAFE) View.VISIBLE else View.GONE
            updateInviteMemberView(item.invitedUsers?.size ?: 0)
        }
    }

    private fun updateTimeView() {
        binding.barMeetingStartTime.setRightText(meetingStartDate.toDateFormatWithMillisecond(dateFormat))
        binding.barMeetingDurationsTime.setRightText(durationsTime.toFormatTimeUnit())
    }

    private fun updateInviteMemberView(count: Int) {
        // The digits of count become a regex, and every match is highlighted in the theme colour.
        // For a count of 12, each "12" in the text is coloured.
        binding.barMeetingInviteMember.setRightText("已邀请${count}人".replaceSpan(Regex("$count")) {
            HighlightSpan(ResourcesCompat.getColor(resources, R.color.common_theme_color, null))
        })
    }

    private fun showStartTimePicker() {
        DateTimePickerBottomPopupView(requireContext()).apply {
            titleText = getString(R.string.meeting_start_time_text)
            // From now to one month ahead, in the same 15-minute steps as a new reservation.
            val current = TimeUtil.getTimeWithIntervalTimeList(System.currentTimeMillis())
            // The upper bound is one calendar month after the first slot, as Calendar.add rolls
            // it.
            val future = Calendar.getInstance().run {
                timeInMillis = current
                add(Calendar.MONTH, 1)
                timeInMillis
            }
            // The initial selection is the later of the first slot and the saved start, so a past
            // start opens at the first slot.
            buildDateTimeList(current, future, maxOf(current, meetingStartDate))
            onDateTimeSelectedListener = {
                meetingStartDate = it
                updateTimeView()
            }
            popupInfo = XPopup.Builder(requireContext()).popupInfo
        }.show()
    }

    private fun saveMeeting() {
        // Without a loaded item, the save does nothing.
        val item: MeetingItem = meetingViewModel.meetingItemLiveData.value ?: return
        val subject = binding.etMeetingName.text.toString()
        // Only an empty subject is rejected; a subject of spaces alone passes.
        if (subject.isEmpty()) {
            S.toastError(requireContext(), getString(R.string.meeting_theme_hint_text))
            binding.etMeetingName.requestFocus()
            ViewUtil.shake(binding.etMeetingName)
            return
        }
        // The edits go into the same MeetingItem object that the LiveData holds, not into a copy.
        item.subject = subject
        // A password whose switch is off is saved as an empty string.
        item.password = if (binding.switchMeetingPassword.isChecked) binding.etMeetingPassword.text.toString() else ""
        item.reserveStartTime = meetingStartDate
        // For example, start 1,000,000 plus duration 3,600,000 gives an end of 4,600,000.
        item.reserveEndTime = meetingStartDate + durationsTime
        inviteData?.let { data ->
            data.deptList?.let { item.deptIds = it.joinToString(",") }
            item.userIds = data.userList.orEmpty().joinToString(",") { it.userId }
        }
        showLoading()
        meetingViewModel.saveMeetingInfo(item)
    }
}
