/*
 * A bottom popup showing a meeting's subject, a share button and two swipeable tabs: meeting
 * details and a network monitor. Callers set meetingInfo and meetingElapsedRealtime before the
 * popup is created. onCreate then builds the two tab fragments from them, binds the fragments to
 * the pager and tab layout, and registers an RTC stats listener on the room context. The
 * listener's callbacks update a quality label in the popup and the figures in the monitor
 * fragment. onDestroy removes that listener again.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import cn.com.brivirio.rtclib.core.room.impl.DefaultRoomRtcStatsListener
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.utils.AppManager
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.enums.NetworkQualityType
import cn.com.brivirio.twhmeeting.databinding.PopupBottomMeetingInfoBinding
import cn.com.brivirio.twhmeeting.ui.dialog.BaseMeetingBottomPopupView
import cn.com.brivirio.twhmeeting.ui.helper.bindFragment
import cn.com.brivirio.twhmeeting.view.fragment.MeetingInfoContentFragment
import cn.com.brivirio.twhmeeting.view.fragment.MeetingNetworkMonitorFragment
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.lxj.xpopup.XPopup
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

class MeetingInfoBottomPopupView(
    context: Context,
) : BaseMeetingBottomPopupView(context) {

    /**
     * Binds lazily to containerContentView, so the first access must come after the base class has
     * inflated the layout named by getContentLayoutId.
     */
    private val binding: PopupBottomMeetingInfoBinding by lazy {
        PopupBottomMeetingInfoBinding.bind(containerContentView)
    }

    /**
     * Read only in onCreate; if it is null then, no tabs are built and fragmentList stays
     * uninitialized.
     */
    var meetingInfo: MeetingItem? = null
    var meetingElapsedRealtime: Long = 0L

    override fun getContentLayoutId(): Int {
        return R.layout.popup_bottom_meeting_info
    }

    override fun onCreate() {
        super.onCreate()
        meetingInfo?.let { info ->
            binding.tvMeetingTitle.text = info.subject
            binding.ivMeetingShare.click {
                openShareBottomPopupView(info.meetingNum)
            }

            // Order matters: index 0 is the content tab and index 1 the monitor tab, which
            // onRtcStats and getInternalFragmentNames look up by position.
            fragmentList = arrayListOf()
            fragmentList.add(MeetingInfoContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("params_meeting_item", info)
                    putLong(
                        "params_meeting_elapsed_realtime",
                        meetingElapsedRealtime
                    )
                }
            })
            fragmentList.add(MeetingNetworkMonitorFragment().apply {
                arguments = Bundle()
            })

            // Fragments are hosted by the fragment manager of the activity AppManager reports as
            // current, tied to this popup's lifecycle.
            binding.viewPager.bindFragment(
                AppManager.appManager.currentActivity().supportFragmentManager,
                lifecycle,
                fragmentList,
            )

            ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)
        }
        // Kept in a field so onDestroy can remove the same instance it registered.
        roomRtcStatsListener = DefaultRoomRtcStatsListener().apply {
            // Only the local member's entry is used; when none matches, info is null and the
            // upstream status falls to UNKNOWN. For example, upStatus 3 maps to POOR, and 7 or
            // null map to UNKNOWN.
            onNetworkQuality = { array ->
                val info = array.firstOrNull { info ->
                    return@firstOrNull info.userUuid == RoomContext.roomService.localMember?.uuid
                }
                val type = when (info?.upStatus) {
                    0 -> {
                        NetworkQualityType.NETWORK_QUALITY_UNKNOWN
                    }

                    1 -> {
                        NetworkQualityType.NETWORK_QUALITY_EXCELLENT
                    }

                    2 -> {
                        NetworkQualityType.NETWORK_QUALITY_GOOD
                    }

                    3 -> {
                        NetworkQualityType.NETWORK_QUALITY_POOR
                    }

                    4 -> {
                        NetworkQualityType.NETWORK_QUALITY_BAD
                    }

                    5 -> {
                        NetworkQualityType.NETWORK_QUALITY_VBAD
                    }

                    6 -> {
                        NetworkQualityType.NETWORK_QUALITY_DOWN
                    }

                    else -> {
                        NetworkQualityType.NETWORK_QUALITY_UNKNOWN
                    }
                }
                binding.tvMeetingNetworkStatus.run {
                    // Hidden only when upStatus is exactly 0; a missing entry gives null, which
                    // takes the else branch, so the label shows UNKNOWN.
                    visibility = when (info?.upStatus) {
                        0 -> {
                            View.GONE
                        }

                        else -> {
                            View.VISIBLE
                        }
                    }

                    // The type's title serves as the regex pattern, so the highlight covers the
                    // title after the fixed prefix and is coloured with type.color; the click
                    // handler does nothing.
                    text = "通话质量 ${type.title}".replaceSpan(Regex(type.title)) { matchResult ->
                        return@replaceSpan HighlightSpan(
                            color = ResourcesCompat.getColor(resources, type.color, null),
                            onClick = {}
                        )
                    }

                    // Places the quality icon at the start side, with no other drawables.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(type.resource, 0, 0, 0)
                }
            }

            // The isInitialized check covers the case where meetingInfo was null and no tabs
            // exist; size > 1 ensures index 1 is present before the cast.
            onRtcStats = {
                if (::fragmentList.isInitialized && fragmentList.size > 1) {
                    val fragment = fragmentList[1] as MeetingNetworkMonitorFragment
                    // Each value is shown with a direction arrow and unit, e.g. upRtt 45 becomes
                    // "↑ 45ms".
                    fragment.binding.tvMeetingUpwardNetworkDelay.text = "↑ ${it.upRtt}ms"
                    fragment.binding.tvMeetingDownwardNetworkDelay.text =
                        "↓ ${it.downRtt}ms"

                    fragment.binding.tvMeetingUpwardAudioPackageLossRate.text =
                        "↑ ${it.txAudioPacketLossRate}%"
                    fragment.binding.tvMeetingDownwardAudioPackageLossRate.text =
                        "↓ ${it.rxAudioPacketLossRate}%"
                    fragment.binding.tvMeetingUpwardVideoPackageLossRate.text =
                        "↑ ${it.txVideoPacketLossRate}%"
                    fragment.binding.tvMeetingDownwardVideoPackageLossRate.text =
                        "↓ ${it.rxVideoPacketLossRate}%"

                    fragment.binding.tvMeetingUpwardAudioJitter.text =
                        "↑ ${it.txAudioJitter}ms"
                    fragment.binding.tvMeetingDownwardAudioJitter.text =
                        "↓ ${it.rxAudioJitter}ms"

                    fragment.binding.tvMeetingUpwardVideoJitter.text =
                        "↑ ${it.txVideoJitter}ms"
                    fragment.binding.tvMeetingDownwardVideoJitter.text =
                        "↓ ${it.rxVideoJitter}ms"
                }
            }
            // Registration happens only if a room context exists; otherwise the listener is stored
            // but never receives callbacks.
            RoomContext.getNERoomContext()?.addRtcStatsListener(this)
        }
    }

    private fun openShareBottomPopupView(meetingNum: String?) {
        // A null meeting number shows an error toast and opens no share popup.
        if (meetingNum == null) {
            S.toastError(context, "会议号为空")
            return
        }
        XPopup.Builder(context)
            .asCustom(ShareBottomPopupView(context).apply {
                this.meetingNum = meetingNum
            })
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal looks the room context up through the NERoomService by RoomContext.mRoomId, not
        // through getNERoomContext as registration did; nothing is removed if either the context
        // or the listener is null.
        val roomContext =
            NERoomKit.getInstance().getService(NERoomService::class.java)
                .getRoomContext(RoomContext.mRoomId)
        roomRtcStatsListener?.also {
            roomContext?.removeRtcStatsListener(it)
        }
    }

    /**单独处理 [InternalFragment] 问题*/
    override fun getInternalFragmentNames(): List<String> {
        // Needs fragmentList built with both entries, so meetingInfo must have been set before
        // onCreate; it returns the simple class names of the two tab fragments.
        return arrayListOf<String>().apply {
            add(fragmentList[0].javaClass.simpleName)
            add(fragmentList[1].javaClass.simpleName)
        }
    }

    /**
     * Assigned only inside the meetingInfo block of onCreate.
     */
    private lateinit var fragmentList: ArrayList<Fragment>
    private var roomRtcStatsListener: DefaultRoomRtcStatsListener? = null
}
