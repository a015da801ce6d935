/*
 * Builds the meeting control dialog for locking the room, toggling chat and opening or closing all
 * video. Switch states follow the activity-scoped MeetingRoomViewModel: lock state comes from the
 * room service and lockRoomLiveData, and chat state comes from the public config JSON or config
 * updates. Clicks call viewModel methods, and the observers then set the switches.
 */
package cn.com.brivirio.twhmeeting.view.fragment.dialog

import androidx.fragment.app.activityViewModels
import cn.com.brivirio.toolkit.cache.SharedPref
import cn.com.brivirio.toolkit.utils.GsonUtils
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.DialogMeetingMoreControlBinding
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingConfig
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingConfigControl
import cn.com.brivirio.twhmeeting.meeting.dialog.MeetingMemberDialogFragment
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingRoomViewModel

class MeetingControlDialogFragment : MeetingMemberDialogFragment<DialogMeetingMoreControlBinding>() {
    /**
     * Scoped to the hosting activity, so this dialog shares lock and config state with the meeting
     * room.
     */
    private val viewModel by activityViewModels<MeetingRoomViewModel>()
    override fun getContentLayoutId(): Int = R.layout.dialog_meeting_more_control

    /**
     * Preference stored under "meeting_control_chat" that defaults to true when unset; the chat
     * switch click sends its value.
     */
    private var allowChat by SharedPref("meeting_control_chat", true)

    override fun initView() {
        super.initView()
        setWhiteBackground()
        setMobileDialogStyle("会议管控")
        viewModel.lockRoomLiveData.observe(this) {
            childBinding.switchLockMeeting.isChecked = it
        }
        viewModel.meetingPublicConfigLiveData.observe(this) {
            // If the config or its chat field is missing, chat is shown as allowed.
            val meetingConfig=GsonUtils.fromJson(MeetingConfig::class.java,it?.rootConfig)
            if (meetingConfig?.chat==null){
                childBinding.switchAllowChat.isChecked = true
            }else{
                childBinding.switchAllowChat.isChecked = meetingConfig.chatEnable()
            }


        }
        viewModel.meetingConfigUpdateLiveData.observe(this){
            // The first value of the update pair holds the chat enabled flag.
            childBinding.switchAllowChat.isChecked = it.first
        }

        //获取一下配置
        viewModel.getMeetingConfig(true)

        with(childBinding) {
            // Read directly so the switch is set before any LiveData emission.
            val isRoomLocked=roomService.isRoomLocked()
            switchLockMeeting.isChecked =isRoomLocked
            switchLockMeeting.setOnClickListener {
                // Reads the lock state again at click time and asks for its opposite, so a locked
                // room leads to lockRoom(false).
                viewModel.lockRoom(!roomService.isRoomLocked())
            }

            // 注册点击事件监听器
            switchAllowChat.click {
                // Sends "1" when the stored allowChat is true and "0" otherwise.
                viewModel.updateMeetingConfig(MeetingConfigControl.CONFIG_CHAT_ENABLE,if (allowChat) "1" else "0")
            }
            tvOpenAllVideo.click {
                umMuteAllVideo()
            }
            tvCloseAllVideo.click {
                muteAllVideo()
            }
        }
    }


}
