/*
 * Shows a meeting's details and a running duration timer. initView reads a MeetingItem and a
 * chronometer base from the arguments bundle, picks a host name, then fills the views and starts
 * the timer, which onDestroy stops. The host name comes from the first RoomContext member whose
 * role name is "host", falling back to the item's owner nickname.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import android.os.Build
import android.view.View
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.enums.NumberType
import cn.com.brivirio.toolkit.utils.TextExUtils
import cn.com.brivirio.toolkit.utils.insertDelimiter
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.FragmentMeetingInfoContentBinding
import cn.com.brivirio.twhmeeting.view.activity.FeedbackActivity

class MeetingInfoContentFragment : AppBaseFragment<FragmentMeetingInfoContentBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_meeting_info_content
    }

    override fun initView() {
        meetingInfo = arguments?.let {
            // The typed getParcelable overload only exists from API 33 on
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("params_meeting_item", MeetingItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<MeetingItem>("params_meeting_item") as? MeetingItem
            }
        }
        // Bundle.getLong returns 0 for an absent key, so the fallback applies only when there are
        // no arguments at all.
        meetingElapsedRealtime = arguments?.getLong("params_meeting_elapsed_realtime") ?: meetingElapsedRealtime

        var hostName = RoomContext.members.filter {
            it.role.name == "host"
        }.firstOrNull()?.name
        if (hostName.isNullOrBlank()) {
            hostName = meetingInfo?.ownerNickname
        }

        meetingInfo?.let { entity ->
            binding.tvMeetingId.text = entity.meetingNum?.insertDelimiter(NumberType.MEETING)
            binding.tvMeetingPassword.text = entity.password
            // A null password leaves the group visible; only an empty one hides it.
            binding.groupMeetingPassword.visibility =
                if (entity.password?.isEmpty() == true) View.GONE else View.VISIBLE
            // Shows a fixed fallback label when neither source gave a non-blank name.
            binding.tvMeetingHostName.text = if (hostName.isNullOrBlank()) "未加入会议" else hostName
            // The base is an elapsedRealtime timestamp, so the chronometer shows time elapsed
            // since it; a base of 0 counts from device boot.
            binding.tvMeetingDuration.base = meetingElapsedRealtime
            binding.tvMeetingDuration.start()
            binding.ivCopyMeetingId.click {
                // Copies the displayed text, so it includes the delimiters inserted above.
                val id = binding.tvMeetingId.text.toString()
                TextExUtils.copy(requireContext(), id, id)
                S.toastInfo(requireContext(), "复制成功")
            }
        }

        binding.tvFeedback.click {
            FeedbackActivity.start(requireActivity())
        }
    }

    override fun initViewModel() {
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.tvMeetingDuration.stop()
    }

    private var meetingInfo: MeetingItem? = null
    private var meetingElapsedRealtime: Long = 0

    companion object
}
