/*
 * Holds a member's stream permissions as one immutable value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberPermissions(
    val streams: PermissionStreams,
)
