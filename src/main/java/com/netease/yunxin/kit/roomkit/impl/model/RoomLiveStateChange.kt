/*
 * Room change event for live info going from oldValue to newValue; either may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

internal class RoomLiveStateChange(
  source: RoomData,
  override val oldValue: RoomLiveInfo?,
  override val newValue: RoomLiveInfo?
) : RoomInfoChangeEvent() {

  override val source = source
}
