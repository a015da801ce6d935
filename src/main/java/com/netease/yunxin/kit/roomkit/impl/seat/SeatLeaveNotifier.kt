/*
 * Holds the seat index and user of a seat leave and hands them to onSeatLeave on each listener it
 * is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatLeaveNotifier(
    private val seatIndex: Int,
    private val user: String,
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatLeave(seatIndex, user)
    }
}
