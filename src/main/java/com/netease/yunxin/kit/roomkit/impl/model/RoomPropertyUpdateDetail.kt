/*
 * Gson payload pairing the updated RoomProperties with the operatorMember who changed them.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomPropertyUpdateDetail(
    val properties: RoomProperties,
    @SerializedName("operatorMember")
    val operator: MemberInfo
)
