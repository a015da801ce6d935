/*
 * A room info event carrying the old and new room name, with a RoomData as its source.
 */
package com.netease.yunxin.kit.roomkit.impl.model

class RoomNameChange(
  override val source: RoomData,
  override val oldValue: String,
  override val newValue: String
) : RoomInfoChangeEvent()
