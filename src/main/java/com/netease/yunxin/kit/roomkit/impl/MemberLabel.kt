package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

/// member 精简字段
private val MemberLabel = { it: RoomMemberImpl -> "(${it.userUuid}, ${it.name})" }
