// Stand-in for the vendor RTC SDK (NERtc, not served by any registry): the raw audio frame observer the room SDK copy implements.
package com.netease.lava.nertc.sdk.audio;

public interface NERtcAudioFrameObserver {
  void onRecordFrame(NERtcAudioFrame audioFrame);
  void onRecordSubStreamAudioFrame(NERtcAudioFrame audioFrame);
  void onPlaybackFrame(NERtcAudioFrame audioFrame);
  void onPlaybackAudioFrameBeforeMixingWithUserID(long userID, NERtcAudioFrame audioFrame);
  void onPlaybackAudioFrameBeforeMixingWithUserID(long userID, NERtcAudioFrame audioFrame, long channelID);
  void onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(long userID, NERtcAudioFrame audioFrame, long channelID);
  void onMixedAudioFrame(NERtcAudioFrame audioFrame);
}
