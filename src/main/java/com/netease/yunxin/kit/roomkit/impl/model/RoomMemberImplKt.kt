/*
 * Converts a property map entry into an NERoomPropertyHolder, keeping key, value and time.
 */
@file:JvmName("RoomMemberImplKt")

package com.netease.yunxin.kit.roomkit.impl.model

fun Map.Entry<String, NERoomPropertyValue>.toPropertyHolder() =
  NERoomPropertyHolder(key, value.value, value.time)
