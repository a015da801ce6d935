/*
 * Routes control-bar clicks by option type. Audio and video options toggle local media, screen
 * sharing starts the share flow with a fresh callback, and every other option falls through to the
 * activity's generic handler. That handler gets the view, the option and its position unchanged.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import android.view.View

import androidx.databinding.ViewDataBinding

import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOption
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOptionType

class MeetingControlBarClickHandler(private val activity: BaseMeetingActivity<ViewDataBinding>) :
    (View, MeetingActionBarOption, Int) -> Unit {
    override fun invoke(view: View, option: MeetingActionBarOption, position: Int) {
        when (option.optionType) {
            MeetingActionBarOptionType.OPTION_TYPE_AUDIO,
            MeetingActionBarOptionType.OPTION_TYPE_AUDIO_HD -> {
                // The option's current selected state is forwarded as-is, with false as the second
                // argument. Both audio variants share this path, and the video branch below
                // mirrors it.
                activity.toggleMyAudio(option.isSelected, false)
            }

            MeetingActionBarOptionType.OPTION_TYPE_VIDEO,
            MeetingActionBarOptionType.OPTION_TYPE_VIDEO_HD -> {
                activity.toggleMyVideo(option.isSelected, false)
            }

            MeetingActionBarOptionType.OPTION_TYPE_SCREEN_SHARING -> {
                // A new ShareScreenCallback bound to this activity is built on each click, and the
                // second argument is always null.
                activity.toggleShareScreen(ShareScreenCallback(activity), null)
            }

            else -> {
                activity.onActionBarClick(view, option, position)
            }
        }
    }
}
