/*
 * Bundles per-member volume info with the total volume and passes both, unchanged, to the room
 * listener's remote audio volume callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo

internal class RtcRemoteAudioVolumeAction(
  private val memberVolumeInfoList: List<NEMemberVolumeInfo>,
  private val totalVolume: Int
) : (NERoomListener) -> Unit {
  override fun invoke(notifyListeners: NERoomListener) {
    notifyListeners.onRtcRemoteAudioVolumeIndication(memberVolumeInfoList, totalVolume)
  }
}
