// Stand-in for the vendor RTC SDK (NERtc, not served by any registry): the statistics observer the room SDK copy implements.
package com.netease.lava.nertc.sdk.stats;

public interface NERtcStatsObserver {
  void onRtcStats(NERtcStats stats);
  void onLocalAudioStats(NERtcAudioSendStats stats);
  void onRemoteAudioStats(NERtcAudioRecvStats[] stats);
  void onLocalVideoStats(NERtcVideoSendStats stats);
  void onRemoteVideoStats(NERtcVideoRecvStats[] stats);
  void onNetworkQuality(NERtcNetworkQualityInfo[] infos);
}
