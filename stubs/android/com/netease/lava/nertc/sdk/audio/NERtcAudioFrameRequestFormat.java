// Stand-in for the vendor RTC SDK (NERtc, not served by any registry): the requested format of observed audio frames.
package com.netease.lava.nertc.sdk.audio;

public class NERtcAudioFrameRequestFormat {
  private int channels;
  private int sampleRate;
  private int opMode;

  public void setChannels(int channels) { this.channels = channels; }
  public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
  public void setOpMode(int opMode) { this.opMode = opMode; }
}
