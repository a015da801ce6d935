/*
 * A RoomEvent carrying an optional app key, a room uuid and a command code.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class NonSequenceRoomEvent(
    override val appKey: String?, override val roomUuid: String, override val cmd: Int
) : RoomEvent
