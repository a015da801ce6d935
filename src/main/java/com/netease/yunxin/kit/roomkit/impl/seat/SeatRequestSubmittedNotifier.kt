/*
 * Holds the seat index and user of a submitted request and hands them to onSeatRequestSubmitted on
 * each listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatRequestSubmittedNotifier(
    private val seatIndex: Int,
    private val user: String,
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatRequestSubmitted(seatIndex, user)
    }
}
