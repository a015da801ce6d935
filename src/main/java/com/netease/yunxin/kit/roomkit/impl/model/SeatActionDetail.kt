/*
 * Bundles the seat user, the operator user and an optional auto-agree flag for one seat action.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class SeatActionDetail(val seatUser: SeatUserDetail, val operatorUser: SeatOperatorUser, val autoAgree: Boolean?)
