/*
 * Holds a ready-built list of seat items and hands that same list to onSeatListChanged on each
 * listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem

internal class SeatListChangedNotifier(
    private val items: List<NESeatItem>,
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatListChanged(items)
    }
}
