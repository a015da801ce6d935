/*
 * Carries a room template's scene type, permissions and privately held role configs, exposed
 * publicly only as role objects.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomRole

internal data class RoomTemplateResult(
    val sceneType: String,
    private val roleConfigs: Map<String, NamelessRoomRole>,
    val permissions: Permissions
) {

  /**
   * Builds a new set on each read, one NERoomRole per map key, copying that entry's limit,
   * superRole and params.
   */
  val roles: Set<NERoomRole>
    get() = roleConfigs.map { NERoomRole(it.key, it.value.limit, it.value.superRole, it.value.params) }.toSet()
}
