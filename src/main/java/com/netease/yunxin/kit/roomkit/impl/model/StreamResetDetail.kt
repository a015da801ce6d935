/*
 * Carries only the member whose stream was reset.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class StreamResetDetail(
  val member: MemberInfo
)
