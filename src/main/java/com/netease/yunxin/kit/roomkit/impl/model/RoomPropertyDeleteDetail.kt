/*
 * Gson payload giving the deleted property key and the operatorMember who removed it.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomPropertyDeleteDetail(
    val key: String,
    @SerializedName("operatorMember")
    val operator: MemberInfo
)
