package com.netease.yunxin.kit.roomkit.impl.model

/**
 * Fields are private and read only through the RoomEvent getters; appKey may be null.
 */
internal data class NonSequenceRoomEvent(
    private val appKey: String?, private val roomUuid: String, private val cmd: Int
) : RoomEvent {
    override fun getAppKey() = appKey
    override fun getRoomUuid() = roomUuid
    override fun getCmd() = cmd
}
