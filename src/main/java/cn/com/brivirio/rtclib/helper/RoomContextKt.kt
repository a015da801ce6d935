/*
 * Counts a member as showing a renderable screen share only when it is sharing and in the RTC
 * channel.
 */
package cn.com.brivirio.rtclib.helper

import com.netease.yunxin.kit.roomkit.api.NERoomMember

fun NERoomMember.canRenderShareScreen(): Boolean {
    if (!isSharingScreen) {
        return false
    }
    return isInRtcChannel
}
