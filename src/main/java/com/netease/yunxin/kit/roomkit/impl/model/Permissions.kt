/*
 * Combines room-level and member-level permission objects, visible only inside the module.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class Permissions(val room: RoomPermissions, val member: MemberPermissions)
