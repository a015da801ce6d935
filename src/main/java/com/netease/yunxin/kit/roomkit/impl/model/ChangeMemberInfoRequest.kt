/*
 * Request body with an optional userName and role, both null when omitted.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class ChangeMemberInfoRequest(
  private val userName: String? = null,
  private val role: String? = null
)
