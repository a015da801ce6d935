/*
 * Adapts a (success, message) result callback to a Boolean start callback; the message goes to
 * S.toastError only on failure.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.toolkit.S

internal class ShareScreenResult(
    private val activity: BaseMeetingActivity<*>,
    private val start: (Boolean) -> Unit
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        if (!success) {
            S.toastError(activity, msg)
        }
        start(success)
    }
}
