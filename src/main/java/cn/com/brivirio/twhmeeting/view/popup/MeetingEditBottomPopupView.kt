/*
 * A bottom popup with two actions, editing and cancelling a meeting. Each tap closes the popup
 * first and runs the matching callback only after dismissal; an unset callback just closes it.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context

import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupBottomMeetingEditBinding
import cn.com.brivirio.twhmeeting.ui.dialog.BaseMeetingBottomPopupView

class MeetingEditBottomPopupView(context: Context) : BaseMeetingBottomPopupView(context) {

    override fun getContentLayoutId(): Int
        = R.layout.popup_bottom_meeting_edit

    var onEditMeetingStatus: (() -> Unit)? = null

    var onActionCancelMeeting: (() -> Unit)? = null

    /**
     * Bound to popupImplView, unlike the action bar popup, which binds to containerContentView;
     * first used in onCreate, after the view exists.
     */
    private val binding: PopupBottomMeetingEditBinding by lazy { PopupBottomMeetingEditBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        binding.tvEditMeeting.click {
            dismissWith {
                onEditMeetingStatus?.invoke()
            }
        }
        binding.tvCancelMeeting.click {
            dismissWith {
                onActionCancelMeeting?.invoke()
            }
        }
    }

}
