/*
 * Callback that reports the room context's local member to a listener as having left the RTC
 * channel, as a one-element list.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class ObserverRoleLeaveNotifier(private val roomContext: RoomContextImpl) :
    (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        listener.onMemberLeaveRtcChannel(listOf(roomContext.localMember))
    }
}
