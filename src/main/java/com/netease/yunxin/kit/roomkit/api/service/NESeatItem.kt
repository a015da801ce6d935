/*
 * Immutable snapshot of one seat: index, status, optional occupant details, type and update stamp.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NESeatItem(
    val index: Int,
    val status: Int,
    val user: String?,
    val userName: String?,
    val icon: String?,
    val onSeatType: Int,
    val updated: Long
)
