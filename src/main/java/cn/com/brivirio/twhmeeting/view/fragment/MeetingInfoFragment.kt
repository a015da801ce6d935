/*
 * Shows the details of the meeting held in the activity-scoped MeetingViewModel and lets the user
 * join it. initViewModel subscribes to the view model's LiveData. A new meeting item re-renders
 * the page through initMeetingInfo, an error shows a toast, a start result opens the meeting
 * screen and closes the host, and an unfinished old meeting opens a recovery dialog. The enter
 * button builds join options from the cached user config and calls joinMeeting. onHiddenChanged
 * re-renders from the latest item when the fragment is shown again.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import cn.com.brivirio.rtclib.core.room.data.RoomParams
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingOption
import cn.com.brivirio.rtclib.data.MeetingStatus
import cn.com.brivirio.rtclib.data.MeetingType
import cn.com.brivirio.rtclib.helper.UserMeetingConfigCache
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.utils.toDateFormatWithMillisecond
import cn.com.brivirio.toolkit.utils.toFormatTimeUnit
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.enums.MeetingMode
import cn.com.brivirio.twhmeeting.databinding.FragmentMeetingInfoBinding
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import cn.com.brivirio.twhmeeting.ui.dialog.common.MobileDialogKit
import cn.com.brivirio.twhmeeting.view.activity.HomeActivity
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import java.text.SimpleDateFormat
import java.util.Locale

class MeetingInfoFragment : AppBaseFragment<FragmentMeetingInfoBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_meeting_info

    /**
     * Used only for the reserved start time, written as year, month and day with Chinese labels,
     * then 24-hour hours and minutes.
     */
    val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)

    /**
     * activityViewModels gives this fragment the same instance as its host activity, so an item
     * loaded there is visible here.
     */
    val meetingViewModel by activityViewModels<MeetingViewModel>()

    /**
     * With a null item the run block is skipped and the basic bars keep their old text. The
     * button, invite bar and tenant name are still updated: the button and invite bar are hidden
     * and the tenant text is set to null.
     */
    @SuppressLint("SetTextI18n")
    fun initMeetingInfo(item: MeetingItem?) {
        //获取会议信息
        item?.run {

            // 基本信息
            binding.barMeetingMode.setRightText(meetingMode?.title)
            binding.tvMeetingModeDesc.text = meetingMode?.description
            binding.barMeetingNumber.setRightText(meetingNumFormat)
            // A null state leaves the state bar untouched; the st label lets the inner block read
            // the status while this is the bar.
            state?.run st@{
                binding.barMeetingState.run {
                    setRightText(this@st.description)
                    rightView.setTextColor(this@st.textColor)

                }
            }
            binding.tvMeetingName.run {
                // Selecting the view lets a marquee-ellipsized TextView scroll a long subject.
                isSelected = true
                text = subject
            }
            // 密码
            binding.barMeetingPassword.run {
                // Hidden when the password is null or empty.
                visibility = if (password.isNullOrEmpty()) View.GONE else View.VISIBLE
                setRightText(password)
            }

            //预计开始时间
            binding.barMeetingStartTime.setRightText(reserveStartTime.toDateFormatWithMillisecond(dateFormat))

            //预计时长
            binding.barMeetingDurationsTime.setRightText(reserveEndTime.minus(reserveStartTime).toFormatTimeUnit())
        }

        //进入会议按钮状态
        binding.btnEnterMeeting.visibility = when (item?.state) {
            // Only these three states show the button; any other state, or no item, hides it.
            MeetingStatus.STATUS_READY,
            MeetingStatus.STATUS_ATTEND,
            MeetingStatus.STATUS_LEAVE -> View.VISIBLE

            else -> View.GONE
        }

        //已邀请列表
        val tmp = item?.invitedUsers?.size ?: 0

        // For example, 3 invitees gives "已邀请3人", and the regex "3" marks that digit in the theme
        // color.
        binding.barMeetingInviteMember.setRightText(
            "已邀请${tmp}人".replaceSpan("$tmp".toRegex()) {
                HighlightSpan(
                    ResourcesCompat.getColor(resources, R.color.common_theme_color, null)
                )
            }
        )

        //仅安全模式显示已邀请列表
        binding.barMeetingInviteMember.visibility =
            if (item?.meetingMode == MeetingMode.MEETING_MODE_SAFE) View.VISIBLE else View.GONE

        //租户名称/公司名
        binding.barMeetingTenantName.setRightText(item?.tenantName)
    }

    override fun initView() {
        binding.btnEnterMeeting.click {
            meetingViewModel.run {
                val item = meetingItemLiveData.value

                val configBean = UserMeetingConfigCache.getConfigCache()
                // Both flags start null, and only scheduled meetings set them, to the inverse of
                // the cached turn-on settings; a null setting stays null.
                val options = MeetingOption(null, null)

                //预约会议需要加入视频/音频参数
                if (item?.type == MeetingType.SCHEDULE) {
                    options.noVideo = configBean.turnOnVideo?.not()
                    options.noAudio = configBean.turnOnAudio?.not()
                }

                // The loading view is closed when startMeetingLiveData or existOldMeetingLiveData
                // emits.
                showLoading()
                //直接进入会议
                joinMeeting(item, options)
            }
        }
    }

    override fun initViewModel() {
        // Returns without subscribing if the fragment is not attached.
        if (!isAdded) return

        meetingViewModel.run {

            // The activity is the lifecycle owner, so these observers last as long as the activity
            // rather than this fragment's view.
            errorLiveData.observe(requireActivity()) {
                it.desc?.run {
                    // A null or blank description shows no toast.
                    if (isNotBlank()) S.toastError(requireContext(), this)
                }
            }

            // 会议详情
            meetingItemLiveData.observe(requireActivity()) {
                initMeetingInfo(it)
            }

            // 进入会议
            startMeetingLiveData.observe(requireActivity()) {
                hideLoading()
                TwhMeetingActivity.open(
                    requireActivity(),
                    it
                )
                //关闭此界面
                activity?.run {
                    // The host is finished only if it is not already finishing or destroyed.
                    if (!isFinishing && !isDestroyed)
                        finish()
                }
            }

            // 重启App
            rebootAppLiveData.observe(requireActivity()) {
                activity?.run {
                    // Only a HomeActivity host shows the reboot dialog.
                    if (this is HomeActivity)
                        showRebootDialog()
                }
            }

            // 新旧会议提示框
            existOldMeetingLiveData.observe(requireActivity()) {
                hideLoading()
                // The first callback rejoins the previous room from lastMeetingInfo; the second
                // joins a new room with the whole emitted value.
                MobileDialogKit.showMeetingRecoveryDialog(requireActivity(), it.item.lastMeetingInfo?.subject, {
                    hideLoading()
                    meetingViewModel.joinOldRoom(it.item.lastMeetingInfo)
                }, {
                    meetingViewModel.joinNewRoom(it)
                })
            }

        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // Fragments shown again through hide/show re-render from the current item, since the
            // observer may not have fired while hidden.
            initMeetingInfo(meetingViewModel.meetingItemLiveData.value)
        }
    }

    companion object
}
