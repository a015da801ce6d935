/*
 * Turns internal SeatRequestItem lists into public NESeatRequestItem lists; toNESeatRequestItems
 * is a shorthand that invokes this mapper object on the receiver list.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatRequestItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem

internal object SeatRequestListMapper : (List<SeatRequestItem>) -> List<NESeatRequestItem> {
    override fun invoke(seatRequestItemList: List<SeatRequestItem>): List<NESeatRequestItem> {
        return seatRequestItemList.map {
            // Each item keeps its seat index, user uuid, user name and icon, in input order, and
            // an empty input gives an empty list.
            NESeatRequestItem(
                index = it.seatIndex,
                user = it.userUuid,
                userName = it.userName,
                icon = it.icon,
            )
        }
    }
}

internal fun List<SeatRequestItem>.toNESeatRequestItems() = SeatRequestListMapper(this)
