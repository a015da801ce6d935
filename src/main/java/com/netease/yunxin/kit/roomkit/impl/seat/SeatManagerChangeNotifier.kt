/*
 * Holds a list of user ids and a flag and, per listener, reports the users through
 * onSeatManagerAdded when isAdded is true, otherwise through onSeatManagerRemoved.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatManagerChangeNotifier(
    private val isAdded: Boolean,
    private val user: List<String>,
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        if (isAdded) {
            listener.onSeatManagerAdded(user)
        } else {
            listener.onSeatManagerRemoved(user)
        }
    }
}
