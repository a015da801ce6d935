/*
 * Flags for which room services are enabled; only rtc defaults to true, the rest to false.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class RoomResources(
    val record: Boolean = false,
    val live: Boolean = false,
    val rtc: Boolean = true,
    val chatroom: Boolean = false,
    val whiteboard: Boolean = false,
    val seat: Boolean = false
)
