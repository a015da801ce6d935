package com.netease.yunxin.kit.roomkit.api.model

/**
 * IM 房间成员
 * @param nick 昵称
 * @param avatar 头像
 */
data class NEChatroomMember(
    val nick: String,
    val avatar: String?
)
