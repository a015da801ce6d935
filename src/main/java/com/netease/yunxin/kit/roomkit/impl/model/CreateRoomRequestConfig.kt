/*
 * Wraps the resources for a create-room request, defaulting to RoomResources().
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomRequestConfig(val resource: RoomResources = RoomResources())
