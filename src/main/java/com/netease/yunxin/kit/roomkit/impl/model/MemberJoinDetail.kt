/*
 * Payload used by join events: the affected members plus the operator member.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class MemberJoinDetail(
    val members: List<RoomMember>,
    @SerializedName("operatorMember")
    val operator: MemberInfo
)
