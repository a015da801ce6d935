// Stand-in for the vendor RTC SDK (NERtc, not served by any registry): audio frames, stream types and audio mixing/effect/reverb options.
package com.netease.lava.nertc.sdk.audio

import java.nio.ByteBuffer

enum class NERtcAudioType { kAudioTypeUnknown, kAudioTypePCM16 }

enum class NERtcAudioStreamType { kNERtcAudioStreamTypeMain, kNERtcAudioStreamTypeSub }

class NERtcAudioFormat(
  val type: NERtcAudioType,
  val channels: Int,
  val sampleRate: Int,
  val bytesPerSample: Int,
  val samplesPerChannel: Int
)

class NERtcAudioFrame(val format: NERtcAudioFormat, val data: ByteBuffer)

class NERtcCreateAudioMixingOption {
  var path: String? = null
  var loopCount = 1
  var sendEnabled = true
  var sendVolume = 100
  var playbackEnabled = true
  var playbackVolume = 100
  var startTimeStamp = 0L
  var sendWithAudioType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain
}

class NERtcCreateAudioEffectOption {
  var path: String? = null
  var loopCount = 1
  var sendEnabled = true
  var sendVolume = 100
  var playbackEnabled = true
  var playbackVolume = 100
  var startTimestamp = 0L
  var progressInterval = 0L
  var sendWithAudioType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain
}

class NERtcReverbParam {
  var wetGain = 0f
  var dryGain = 0f
  var damping = 0f
  var decayTime = 0f
  var preDelay = 0f
  var roomSize = 0f
}
