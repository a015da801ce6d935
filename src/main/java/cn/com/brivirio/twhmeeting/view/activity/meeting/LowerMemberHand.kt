/*
 * Suspending activity extension that lowers the member's hand. On success it dismisses
 * handAuthHandler.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.toolkit.S

suspend fun TwhMeetingActivity.lowerMemberHand() {
    MemberContext.lowerMyHand().apply {
        // Any other outcome, including a null result, shows an error toast with the result's
        // message or the fallback text.
        if (this?.isSuccess == true) {
            handAuthHandler.dismiss()
        } else {
            S.toastError(
                this@lowerMemberHand,
                this?.message ?: "取消失败"
            )
        }
    }

}
