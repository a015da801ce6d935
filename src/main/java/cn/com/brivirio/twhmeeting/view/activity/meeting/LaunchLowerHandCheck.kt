/*
 * Zero-argument callback that lowers the current member's hand in a coroutine and shows an error
 * toast if the request reports a failure.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.view.fragment.dialog.MeetingMemberDialogMobileFragment
import kotlinx.coroutines.launch

class LaunchLowerHandCheck(
    private val fragment: MeetingMemberDialogMobileFragment,
) : () -> Unit {
    override fun invoke() {
        // The fragment's lifecycleScope cancels this work once the fragment is destroyed.
        fragment.lifecycleScope.launch {
            MemberContext.lowerMyHand().apply {
                // A null result shows nothing. A failed result shows its own message, or the fixed
                // fallback text if it has none.
                if (this != null && !this.isSuccess) {
                    S.toastError(
                        fragment.requireContext(),
                        this.message ?: "取消失败"
                    )
                }
            }
        }
    }
}
