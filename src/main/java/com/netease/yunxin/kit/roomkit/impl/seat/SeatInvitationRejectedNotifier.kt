/*
 * Holds the seat index and operator of a rejected invitation and hands them to
 * onSeatInvitationRejected on each listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatInvitationRejectedNotifier(
    private val seatIndex: Int,
    private val operateBy: String,
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatInvitationRejected(seatIndex, operateBy)
    }
}
