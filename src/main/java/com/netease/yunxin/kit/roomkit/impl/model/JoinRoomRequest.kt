/*
 * Bundles the name, icon, role, optional password, properties and streams used to join a room, all
 * kept private.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class JoinRoomRequest(
    private val userName: String,
    private val userIcon: String?,
    private val role: String,
    private val password: String? = null,
    private val properties: Map<String, Any>?,
    private val streams: Map<String, Any>?
)
