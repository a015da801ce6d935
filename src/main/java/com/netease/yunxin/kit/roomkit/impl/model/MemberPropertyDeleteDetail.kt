package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 成员属性删除详情
 */
data class MemberPropertyDeleteDetail(
    val key: String,
    @SerializedName("member")
    val operated: MemberInfo,
    @SerializedName("operatorMember")
    val operator: MemberInfo
)
