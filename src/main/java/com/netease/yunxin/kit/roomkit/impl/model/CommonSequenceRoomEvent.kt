/*
 * Holds a room command number with its sequence number and optional snapshot, implementing
 * SequenceRoomEvent through constructor properties.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CommonSequenceRoomEvent(
  override val appKey: String?,
  override val sequence: Int,
  override val snapshot: String?,
  override val roomUuid: String,
  override val cmd: Int
) : SequenceRoomEvent
