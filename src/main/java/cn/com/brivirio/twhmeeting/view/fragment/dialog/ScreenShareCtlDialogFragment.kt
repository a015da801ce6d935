/*
 * Gives a screen-share control panel that stops sharing and toggles the local microphone through
 * RtcContext.rtcController. The starting audio state comes from RoomContext, and later state comes
 * from MeetingRoomViewModel LiveData. Audio calls run in a private scope that is cancelled in
 * onDestroy.
 */
package cn.com.brivirio.twhmeeting.view.fragment.dialog

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.RtcContext
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentScreenShareControlBinding
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingRoomViewModel
import cn.com.brivirio.twhmeeting.view.fragment.AppBaseFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ScreenShareCtlDialogFragment : AppBaseFragment<DialogFragmentScreenShareControlBinding>() {

    override fun getLayoutId(): Int = R.layout.dialog_fragment_screen_share_control

    private val viewModel: MeetingRoomViewModel by activityViewModels()
    /**
     * SupervisorJob keeps one failed audio call from cancelling later launches, and the handler
     * logs uncaught errors instead of crashing.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable ->
            TwhMeeting.log("MeetingMemberActionBottomPopupView", throwable)
        }
    )

    override fun initView() {
        binding.tvStopShare.click {
            lifecycleScope.launch {
                RtcContext.rtcController.stopScreenShare()
            }
        }
        // Is false when there is no local member.
        binding.isAudioOn = RoomContext.localMember?.isAudioOn == true
        binding.ivToggleAudio.click {
            val localMember = RoomContext.localMember
            // A null local member falls to the open branch.
            if (localMember != null && localMember.isAudioOn) {
                scope.launch {
                    val result = RtcContext.rtcController.closeMyAudio()
                    // The flag changes only on success, so a failed call leaves the icon as it
                    // was.
                    if (result.isSuccess) {
                        binding.isAudioOn = false
                    }
                }
            } else {
                scope.launch {
                    val result = RtcContext.rtcController.openMyAudio()
                    if (result.isSuccess) {
                        binding.isAudioOn = true
                    }
                }
            }
        }
    }

    override fun initViewModel() {
        viewModel.audioToggleLiveData.observe(viewLifecycleOwner) { isAudioOn ->
            binding.isAudioOn = isAudioOn
            binding.ivToggleAudio.isSelected = isAudioOn
        }

        viewModel.audioVolumeLiveData.observe(viewLifecycleOwner) { volume ->
            if (binding.ivToggleAudio.isSelected && volume >= 0) {
                binding.ivToggleAudio.setImageLevel(volume)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending audio launches from touching the binding after destruction.
        scope.cancel()
    }

}
