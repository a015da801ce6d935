/*
 * Holds the seat index, invited user and operator of a cancelled invitation and hands them to
 * onSeatInvitationCancelled on each listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatInvitationCancelledNotifier(
    private val seatIndex: Int,
    private val user: String,
    private val operateBy: String,
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatInvitationCancelled(seatIndex, user, operateBy)
    }
}
