/*
 * Room event for a seat action, carrying app key, room id, command code and the action detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class SeatActionEvent(override val appKey: String?, override val roomUuid: String?, override val cmd: Int, val data: SeatActionDetail) : RoomEvent
