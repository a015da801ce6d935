/*
 * A new room's required UUID, name and template, plus an optional password, seat setup, initial
 * properties and a profile that defaults to COMMUNICATION.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NERoomProfile

data class NECreateRoomParams(
    val roomUuid: String,
    val roomName: String,
    val templateId: Int,
    val password: String? = null,
    val seatInitParams: NESeatInitParams? = null,
    val initialProperties: Map<String, String> = mapOf(),
    val roomProfile: NERoomProfile = NERoomProfile.COMMUNICATION
)
