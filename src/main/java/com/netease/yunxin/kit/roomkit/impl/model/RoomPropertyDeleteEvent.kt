/*
 * Sequenced room event whose Gson "data" object holds the property deletion detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomPropertyDeleteEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: RoomPropertyDeleteDetail
) : SequenceRoomEvent {
    /**
     * Shortcut to the deleting member's userUuid, read from detail on each access.
     */
    val operatorUuid: String
        get() = detail.operator.userUuid
}
