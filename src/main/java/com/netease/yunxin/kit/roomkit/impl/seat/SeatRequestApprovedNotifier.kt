package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

/**
 * Holds the seat index, requesting user, operator and auto-agree flag of an approved request and
 * hands them to onSeatRequestApproved on each listener it is invoked with.
 */
internal class SeatRequestApprovedNotifier(
    private val seatIndex: Int,
    private val user: String,
    private val operateBy: String,
    private val isAutoAgree: Boolean,
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatRequestApproved(seatIndex, user, operateBy, isAutoAgree)
    }
}
