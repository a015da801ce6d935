/*
 * Adapts the control bar's three-argument child-click callback to the activity's handler, which
 * takes a single view.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import android.view.View

import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOptionType

class MeetingControlBarChildClickHandler(private val activity: BaseMeetingActivity<*>) :
    (View?, View, MeetingActionBarOptionType?) -> Unit {
    /**
     * The first view and the option type are ignored. Only the clicked view reaches
     * onActionBarChildClick, so a null first view or option type changes nothing.
     */
    override fun invoke(
        it: View?,
        view: View,
        optionType: MeetingActionBarOptionType?
    ) {
        activity.onActionBarChildClick(view)
    }
}
