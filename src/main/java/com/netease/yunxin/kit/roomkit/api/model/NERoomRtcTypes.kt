/*
 * Audio and video option enums, plus data holders for the options of an audio effect, for reverb
 * parameters and for a call statistics snapshot of thirty fields. Byte counts, durations and
 * round-trip times are Long; CPU, memory ratios, bit rates, loss and jitter are Int.
 */
package com.netease.yunxin.kit.roomkit.api.model

enum class NEAudioOutputDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH_HEADSET }

enum class NEVideoStreamType { HIGH, LOW }

enum class NEAudioDumpType { PCM, ALL, WAV }

enum class NERoomRtcAudioStreamType { NERtcAudioStreamTypeMain, NERtcAudioStreamTypeSub }

enum class NERoomRtcAudioType { UNKNOWN, PCM16 }

/**
 * Every field is required. sendWithAudioType chooses the main or the sub audio stream for sending.
 */
data class NERoomCreateAudioEffectOption(
    val path: String,
    val loopCount: Int,
    val sendEnabled: Boolean,
    val sendVolume: Int,
    val playbackEnabled: Boolean,
    val playbackVolume: Int,
    val startTimestamp: Long,
    val progressInterval: Long,
    val sendWithAudioType: NERoomRtcAudioStreamType
)

/**
 * Six Float parameters, compared field by field as in any data class.
 */
data class NERoomReverbParam(
    val wetGain: Float,
    val dryGain: Float,
    val damping: Float,
    val decayTime: Float,
    val preDelay: Float,
    val roomSize: Float
)

/** The call's statistics since the local member joined the RTC channel. */
data class NERoomRtcStats(
    val txBytes: Long,
    val rxBytes: Long,
    val cpuAppUsage: Int,
    val cpuTotalUsage: Int,
    val memoryAppUsageRatio: Int,
    val memoryTotalUsageRatio: Int,
    val memoryAppUsageInKBytes: Long,
    val totalDuration: Long,
    val txAudioBytes: Long,
    val txVideoBytes: Long,
    val rxAudioBytes: Long,
    val rxVideoBytes: Long,
    val rxAudioKBitRate: Int,
    val rxVideoKBitRate: Int,
    val txAudioKBitRate: Int,
    val txVideoKBitRate: Int,
    val upRtt: Long,
    val downRtt: Long,
    val txAudioPacketLossRate: Int,
    val txVideoPacketLossRate: Int,
    val txAudioPacketLossSum: Int,
    val txVideoPacketLossSum: Int,
    val txAudioJitter: Int,
    val txVideoJitter: Int,
    val rxAudioPacketLossRate: Int,
    val rxVideoPacketLossRate: Int,
    val rxAudioPacketLossSum: Int,
    val rxVideoPacketLossSum: Int,
    val rxAudioJitter: Int,
    val rxVideoJitter: Int
)
