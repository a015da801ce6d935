/*
 * Holds one required whiteboard permissions value for room properties.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class PermissionsRoomProperties(val whiteboard: PermissionsWhiteboard)
