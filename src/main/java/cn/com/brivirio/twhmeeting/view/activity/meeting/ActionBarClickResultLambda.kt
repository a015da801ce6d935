/*
 * Handles a success flag and message by hiding loading, toasting any non-blank message, and
 * re-querying meeting info only on success.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.toolkit.S

internal class ActionBarClickResultLambda(private val activity: TwhMeetingActivity) : (Boolean, String) -> Unit {
    override fun invoke(f: Boolean, msg: String) {
        activity.hideLoading()
        if (f) {
            // A blank message skips the toast, but the meeting-info refresh below still runs.
            if (msg.isNotBlank()) S.toastSuccess(activity, msg)
            activity.viewModel.queryMeetingInfo()
        } else {
            if (msg.isNotBlank()) S.toastError(activity, msg)

        }
    }
}
