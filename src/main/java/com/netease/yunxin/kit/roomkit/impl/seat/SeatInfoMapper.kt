/*
 * Converts the internal SeatInfo model into the public NESeatInfo, copying the creator and
 * managers and building one NESeatItem per entry of seatIndexList; toNESeatInfo is a shorthand
 * that invokes this mapper object.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatInfo
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo

internal object SeatInfoMapper : (SeatInfo) -> NESeatInfo {
    override fun invoke(seatInfo: SeatInfo): NESeatInfo {
        // A null manager list becomes an empty list, so the returned managers value is never null.
        return NESeatInfo(
            creator = seatInfo.seatCreatorUserUuid,
            managers = seatInfo.seatManagerUserUuidList.orEmpty(),
            seatItems =
                seatInfo.seatIndexList.map {
                    // Items keep the order of seatIndexList, and a null onSeatType is passed on as
                    // -1.
                    NESeatItem(
                        index = it.seatIndex,
                        status = it.status,
                        user = it.userUuid,
                        userName = it.userName,
                        icon = it.icon,
                        onSeatType = it.onSeatType ?: -1,
                        updated = it.updated,
                    )
                },
        )
    }
}

internal fun SeatInfo.toNESeatInfo() = SeatInfoMapper(this)
