package com.netease.yunxin.kit.roomkit.impl.model

/** 麦位状态变更请求 */
internal data class ChangeSeatStateRequest(val seatIndexList: List<Int>, val valid: Int)
