/*
 * Holds the seat index, requesting user and operator of a rejected request and hands them to
 * onSeatRequestRejected on each listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatRequestRejectedNotifier(
    private val seatIndex: Int,
    private val user: String,
    private val operateBy: String,
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatRequestRejected(seatIndex, user, operateBy)
    }
}
