/*
 * Join-room inputs: room uuid, user name and role are required, while avatar, password, cross-app
 * credentials and initial properties default to null or empty.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NEJoinRoomParams(
  val roomUuid: String,
  val userName: String,
  val avatar: String? = null,
  val role: String,
  val password: String? = null,
  val crossAppAuthorization: NECrossAppAuthorization? = null,
  val initialProperties: Map<String, String> = mapOf(),
)
