/*
 * Wraps a list of role names, which may itself be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class PermissionRoleList(val roles: List<String>?)
