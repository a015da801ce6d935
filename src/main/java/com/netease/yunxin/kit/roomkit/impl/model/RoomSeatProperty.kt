/*
 * Seat settings: a required seat count plus nullable mode and init values.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class RoomSeatProperty(
    val seatCount: Int,
    val applyMode: Int?,
    val inviteMode: Int?,
    val init: Boolean?
)
