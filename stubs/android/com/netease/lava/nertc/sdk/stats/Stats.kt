// Stand-in for the vendor RTC SDK (NERtc, not served by any registry): the statistics the engine reports to its stats observer.
package com.netease.lava.nertc.sdk.stats

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType

class NERtcAudioVolumeInfo(val uid: Long, val volume: Int)

class NERtcNetworkQualityInfo(val userId: Long, val upStatus: Int, val downStatus: Int)

class NERtcAudioLayerSendStats(
  val streamType: NERtcAudioStreamType, val kbps: Int, val lossRate: Int, val rtt: Long, val volume: Int,
  val numChannels: Int, val sentSampleRate: Int, val capVolume: Int
)

class NERtcAudioSendStats(val audioLayers: ArrayList<NERtcAudioLayerSendStats> = ArrayList())

class NERtcVideoLayerSendStats(
  val layerType: Int, val capWidth: Int, val capHeight: Int, val width: Int, val height: Int, val sendBitrate: Int,
  val encoderOutputFrameRate: Int, val captureFrameRate: Int, val targetBitrate: Int, val encoderBitrate: Int,
  val sentFrameRate: Int, val renderFrameRate: Int, val encoderName: String
)

class NERtcVideoSendStats(val videoLayers: ArrayList<NERtcVideoLayerSendStats> = ArrayList())

class NERtcAudioLayerRecvStats(
  val streamType: NERtcAudioStreamType, val kbps: Int, val lossRate: Int, val volume: Int, val totalFrozenTime: Long,
  val frozenRate: Int
)

class NERtcAudioRecvStats(val uid: Long, val layers: ArrayList<NERtcAudioLayerRecvStats> = ArrayList())

class NERtcVideoLayerRecvStats(
  val layerType: Int, val width: Int, val height: Int, val receivedBitrate: Int, val fps: Int, val packetLossRate: Int,
  val decoderOutputFrameRate: Int, val rendererOutputFrameRate: Int, val totalFrozenTime: Long, val frozenRate: Int,
  val decoderName: String?
)

class NERtcVideoRecvStats(val uid: Long, val layers: ArrayList<NERtcVideoLayerRecvStats> = ArrayList())

class NERtcStats {
  var txBytes = 0L
  var rxBytes = 0L
  var cpuAppUsage = 0
  var cpuTotalUsage = 0
  var memoryAppUsageRatio = 0
  var memoryTotalUsageRatio = 0
  var memoryAppUsageInKBytes = 0L
  var totalDuration = 0L
  var txAudioBytes = 0L
  var txVideoBytes = 0L
  var rxAudioBytes = 0L
  var rxVideoBytes = 0L
  var rxAudioKBitRate = 0
  var rxVideoKBitRate = 0
  var txAudioKBitRate = 0
  var txVideoKBitRate = 0
  var upRtt = 0L
  var downRtt = 0L
  var txAudioPacketLossRate = 0
  var txVideoPacketLossRate = 0
  var txAudioPacketLossSum = 0
  var txVideoPacketLossSum = 0
  var txAudioJitter = 0
  var txVideoJitter = 0
  var rxAudioPacketLossRate = 0
  var rxVideoPacketLossRate = 0
  var rxAudioPacketLossSum = 0
  var rxVideoPacketLossSum = 0
  var rxAudioJitter = 0
  var rxVideoJitter = 0
}
