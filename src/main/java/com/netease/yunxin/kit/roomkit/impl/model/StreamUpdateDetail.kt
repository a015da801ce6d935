/*
 * Bundles one stream update: the streams, the affected member, the operator member and the room
 * UUID.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class StreamUpdateDetail(
  val streams: StreamsInfo,
  val member: MemberInfo,
  @SerializedName("operatorMember")
  val operator: MemberInfo,
  val roomUuid: String
)
