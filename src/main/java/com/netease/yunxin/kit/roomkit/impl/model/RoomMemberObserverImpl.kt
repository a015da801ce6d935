/*
 * Builds a member from just a uuid and name, with no RTC uid, unknown client type and a fixed
 * role.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomRole

@Suppress("unused")
open class RoomMemberObserverImpl(userUuid: String, userName: String) :
  RoomMemberImpl(
    userUuid = userUuid,
    rtcUid = null,
    userName = userName,
    role = NERoomRole("2E57BC78A5854B26AD3C", -1, false, null),
    clientType = NEClientType.UNKNOWN
  )
