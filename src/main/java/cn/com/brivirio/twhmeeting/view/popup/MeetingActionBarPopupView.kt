/*
 * A bottom popup that shows meeting action options in a four-column grid and reports the tapped
 * option to the caller. The option list is kept in optionDataList and loaded into the adapter both
 * in onCreate and whenever setMeetingActionBarOptionList is called. The adapter's data is the
 * shared state: each update method finds options by type or id, changes them in place or inserts
 * and removes entries, then notifies the changed row. A tap first dismisses the popup and then
 * hands the option and its position to onItemClickListener.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupMeetingActionBarBinding
import cn.com.brivirio.twhmeeting.meeting.adapter.MeetingActionBarOptionAdapter
import cn.com.brivirio.twhmeeting.ui.dialog.BaseMeetingBottomPopupView
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOption
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOptionType
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarParams

class MeetingActionBarPopupView(context: Context) : BaseMeetingBottomPopupView(context) {

    override fun getContentLayoutId(): Int = R.layout.popup_meeting_action_bar

    var optionDataList: List<MeetingActionBarOption>? = null

    var onItemClickListener: ((option: MeetingActionBarOption, position: Int) -> Unit)? = null

    /**
     * Bound lazily to containerContentView, so it must not be read before the popup has created
     * its content view, which is why it is first used in onCreate.
     */
    private val binding : PopupMeetingActionBarBinding by lazy { PopupMeetingActionBarBinding.bind(containerContentView) }

    private val actionBarAdapter by lazy { MeetingActionBarOptionAdapter(R.layout.item_meeting_popup_action_bar) }

    override fun onCreate() {
        // Assigned before super.onCreate(), so any use of the flag during the base setup already
        // sees the dark theme.
        isBlackTheme = true
        super.onCreate()
        binding.rvActionBar.run {
            layoutManager = GridLayoutManager(context, 4)
            adapter = actionBarAdapter
        }
        actionBarAdapter.setList(optionDataList)
        actionBarAdapter.setOnItemClickListener { _, _, position ->
            val option = actionBarAdapter.data[position]
            dismissWith {
                onItemClickListener?.invoke(option, position)
            }
        }
    }

    //设置选项数据
    fun setMeetingActionBarOptionList(dataList: List<MeetingActionBarOption>) {
        optionDataList = dataList
        actionBarAdapter.setList(optionDataList)
    }

    //更新实时消息的
    fun updateChatActionBarOption(msgCount: Int) {
        // Every chat-type option gets the new count, not just the first, and its row is refreshed
        // with the option as payload.
        actionBarAdapter.data.forEachIndexed { index, option ->
            if (option.optionType == MeetingActionBarOptionType.OPTION_TYPE_CHAT) {
                option.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_MESSAGE_COUNT.paramsKey] = msgCount
                actionBarAdapter.notifyItemChanged(index, option)
            }
        }
    }

    //我的举手是否需要被禁了
    fun updateHandUpActionBarOption(isMeAudioBeAllowed: Boolean, isMeVideoBeAllowed: Boolean) {
        val isSelfHostOrCoHost = MemberContext.isSelfHostOrCoHost()
        val hasOtherScreenSharing = RoomContext.hasOtherWhiteBoardSharing()
        val isWhiteBoardPermissionLimited = hasOtherScreenSharing && !MemberContext.isWhiteboardDrawable(RoomContext.localMember)
        val isLimitMeAudio = RoomContext.isAllAudioMuted() && RoomContext.offNotAllowSelfAudioOn && !isMeAudioBeAllowed
        val isLimitMeVideo = RoomContext.isAllVideoMuted() && RoomContext.offNotAllowSelfVideoOn && !isMeVideoBeAllowed
        // The hand-up option is never shown to a host or co-host; for others, one limit is enough,
        // e.g. all audio muted, offNotAllowSelfAudioOn true and isMeAudioBeAllowed false gives
        // isShow true.
        val isShow = !isSelfHostOrCoHost && (isWhiteBoardPermissionLimited || isLimitMeAudio || isLimitMeVideo)
        val option = MeetingActionBarOption(12, MeetingActionBarOptionType.OPTION_TYPE_HAND_UP)
        val basedOnOption = MeetingActionBarOptionType.OPTION_TYPE_FLOAT_WINDOWS
        if (isShow) {
            // If no float-window option exists, firstOrNull gives null and indexOf(null) gives -1,
            // so nothing is inserted.
            val basedOnPosition = actionBarAdapter.data.firstOrNull { it.optionType == basedOnOption }.let { actionBarAdapter.data.indexOf(it) }
            if (basedOnPosition != -1) {
                val selectedPosition = actionBarAdapter.data.firstOrNull { it.optionType == option.optionType }
                // Inserted only when no hand-up option is present, directly after the float-window
                // option: float window at index 3 puts hand-up at index 4.
                selectedPosition ?: run {
                    actionBarAdapter.addData(basedOnPosition + 1, option)
                }
            }
        } else {
            // When the limits no longer apply, the existing hand-up entry, if any, is removed.
            actionBarAdapter.data.firstOrNull { it.optionType == option.optionType }?.let {
                val selectedPosition = actionBarAdapter.data.indexOf(it)
                if (selectedPosition != -1) {
                    actionBarAdapter.removeAt(selectedPosition)
                }
            }
        }
    }

    fun updateScreenSharingActionBarOption(isScreenSharing: Boolean) {
        actionBarAdapter.changeScreenShareState(isScreenSharing)
    }

    fun updateViewSwitchActonBarOption(newLayout: Int, optionId: Long) {
        // Returns without change when no option has this id or the option is not a view-switch.
        val switchOption = actionBarAdapter.data.firstOrNull { it.id == optionId } ?: return
        if (switchOption.optionType != MeetingActionBarOptionType.OPTION_TYPE_VIEW_SWITCH) {
            return
        }
        val pageLayoutIcon = switchOption.optionType.optionIcon
        val fourLayoutIcon = R.drawable.icon_meeting_layout_grid_4
        // Toggles the icon: grid_4 becomes grid_9, and any other icon becomes grid_4.
        switchOption.optionType.optionIcon = if (pageLayoutIcon == fourLayoutIcon) {
            R.drawable.icon_meeting_layout_grid_9
        } else {
            fourLayoutIcon
        }
        actionBarAdapter.notifyItemChanged(actionBarAdapter.data.indexOf(switchOption), this)
    }

    fun updateWBSharingActionBarOption(isWhiteBoardSharing: Boolean) {
        actionBarAdapter.run {
            // Only the first whiteboard option is updated; the loop stops after it.
            for (index in data.indices) {
                if (data[index].optionType == MeetingActionBarOptionType.OPTION_TYPE_WHITEBOARD) {
                    data[index].isSelected = isWhiteBoardSharing
                    notifyItemChanged(index, data[index])
                    break
                }
            }
        }
    }

}
