/*
 * Turns internal SeatInvitationItem lists into public NESeatInvitationItem lists;
 * toNESeatInvitationItems is a shorthand that invokes this mapper object on the receiver list.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatInvitationItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem

internal object SeatInvitationListMapper : (List<SeatInvitationItem>) -> List<NESeatInvitationItem> {
    override fun invoke(seatInvitationItemList: List<SeatInvitationItem>): List<NESeatInvitationItem> {
        return seatInvitationItemList.map {
            // Only the seat index and user uuid are carried over, in input order, and an empty
            // input gives an empty list.
            NESeatInvitationItem(
                index = it.seatIndex,
                user = it.userUuid,
            )
        }
    }
}

internal fun List<SeatInvitationItem>.toNESeatInvitationItems() = SeatInvitationListMapper(this)
