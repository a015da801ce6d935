package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 成员属性更新详情
 */
data class MemberPropertyUpdateDetail(
    val properties: MemberProperties,
    @SerializedName("member")
    val operated: MemberInfo,
    @SerializedName("operatorMember")
    val operator: MemberInfo
)
