/*
 * Turns one member RTC channel join or leave event into a listener callback that passes the source
 * member as a one-element list.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RtcInOutStateChange

private class RtcInOutNotifier(private val evt: MemberPropertyChangeEvent) :
    (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // The cast throws unless evt is an RtcInOutStateChange; isJoined selects the join callback
        // over the leave callback.
        if ((evt as RtcInOutStateChange).isJoined) {
            listener.onMemberJoinRtcChannel(listOf(evt.source))
        } else {
            listener.onMemberLeaveRtcChannel(listOf(evt.source))
        }
    }
}

internal fun rtcInOutStateChangeNotifier(evt: MemberPropertyChangeEvent): (NERoomListener) -> Unit = RtcInOutNotifier(evt)
