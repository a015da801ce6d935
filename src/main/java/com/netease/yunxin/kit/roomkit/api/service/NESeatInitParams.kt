/*
 * Carries the seat count plus two mode flags, each defaulting to zero.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NESeatInitParams(
    val seatCount: Int,
    val seatRequestApprovalMode: Int = 0,
    val seatInvitationConfirmMode: Int = 0
)
