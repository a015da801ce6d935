/*
 * Holds a seat action code with an optional seat index and a lock flag that defaults to false.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class ExecuteUserSeatActionRequest(
    val action: Int,
    val seatIndex: Int? = null,
    val lockIndex: Boolean = false
)
