/*
 * Wires a hand-raise button inside a supplied LinearLayout. Tapping it tells the callback whether
 * the local member is host or co-host, then hides or keeps the layout depending on the
 * auto-dismiss flag. dismiss later recomputes visibility from host and whiteboard hand-up state.
 */
package cn.com.brivirio.twhmeeting.meeting.control

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.toolkit.view.click

class HandUpAuthHandler(
    val view: LinearLayout,
    val isAutoDismiss: Boolean,
    val onClickEvent: OnClickPopup
) {
    fun interface OnClickPopup {
        fun onClick(isHostOrAssist: Boolean)
    }

    init {
        // The layout must contain a TextView tagged hand_button, otherwise init throws here.
        val hand: TextView = view.findViewWithTag("hand_button")
        hand.click {
            onClickEvent.onClick(MemberContext.isSelfHostOrCoHost())
            // The callback runs before the visibility change.
            view.visibility = if (isAutoDismiss) View.GONE else View.VISIBLE
        }
    }

    /***
     * 处于web白板互动,可以举手
     */
    fun dismiss() {
        // The layout stays shown only when isSelfHost and hasHandUpForWBInteract both return true;
        // otherwise it becomes GONE.
        view.visibility =
            (if (MemberContext.isSelfHost() && MemberContext.hasHandUpForWBInteract()) View.VISIBLE else View.GONE)
    }
}
