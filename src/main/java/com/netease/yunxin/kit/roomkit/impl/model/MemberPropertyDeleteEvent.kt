package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 成员属性删除事件
 */
data class MemberPropertyDeleteEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberPropertyDeleteDetail
) : SequenceRoomEvent
