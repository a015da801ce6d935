/*
 * Carries the target user's uuid and an integer valid flag for a seat-manager request.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class AppointSeatManagerRequest(val toUserUuid: String, val valid: Int)
