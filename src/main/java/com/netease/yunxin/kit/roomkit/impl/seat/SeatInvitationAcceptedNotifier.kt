/*
 * Holds the seat index, operator and auto-agree flag of an accepted invitation and passes them to
 * onSeatInvitationAccepted on each listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatInvitationAcceptedNotifier(
    private val seatIndex: Int,
    private val operateBy: String,
    private val isAutoAgree: Boolean,
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatInvitationAccepted(seatIndex, operateBy, isAutoAgree)
    }
}
