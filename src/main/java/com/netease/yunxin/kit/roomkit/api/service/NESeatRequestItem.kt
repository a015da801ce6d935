/*
 * Immutable seat request holding an index and a required user, with optional display name and
 * icon.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NESeatRequestItem(
    val index: Int,
    val user: String,
    val userName: String?,
    val icon: String?
)
