/*
 * Live-stream descriptors. A task info names the stream url and may add a layout (pixel size,
 * background and user list) and an audio config. Every optional part defaults to null, 0 or false.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * The values skip 3, so code must send value rather than the ordinal; for example, SCREEN_SHARE
 * has ordinal 3 but value 4.
 */
enum class NERoomLiveLayout(val value: Int) { NONE(0), GALLERY(1), FOCUS(2), SCREEN_SHARE(4), CUSTOM(5) }

enum class NERoomLiveState(val value: Int) { INVALID(0), INIT(1) }

enum class NERoomLiveStreamVideoScaleMode(val value: Int) { ScaleFit(0), ScaleCropFill(1) }

enum class NERoomLiveStreamMode { ModeVideo, ModeAudio }

enum class NERoomLiveStreamAudioSampleRate { Rate32000, Rate44100, Rate48000 }

enum class NERoomLiveStreamAudioCodecProfile { ProfileLCAAC, ProfileHEAAC }

/**
 * Only url is required; position and size default to 0.
 */
class NERoomLiveStreamImageInfo(val url: String, val x: Int = 0, val y: Int = 0, val width: Int = 0, val height: Int = 0)

class NERoomLiveStreamLayout(
    val width: Int,
    val height: Int,
    val backgroundColor: Int = 0,
    val backgroundImg: NERoomLiveStreamImageInfo? = null,
    val userTranscodingList: List<NERoomLiveStreamUserTranscoding>? = null,
)

class NERoomLiveConfig(
    val singleVideoPassThrough: Boolean = false,
    val audioBitrate: Int = 0,
    val channels: Int = 0,
    val sampleRate: NERoomLiveStreamAudioSampleRate? = null,
    val audioCodecProfile: NERoomLiveStreamAudioCodecProfile? = null,
)

/** A live-stream task the RTC engine pushes to [streamUrl]. */
class NERoomLiveStreamTaskInfo(
    val taskId: String,
    val streamUrl: String,
    val serverRecordEnabled: Boolean = false,
    val mode: NERoomLiveStreamMode = NERoomLiveStreamMode.ModeVideo,
    val layout: NERoomLiveStreamLayout? = null,
    val config: NERoomLiveConfig? = null,
    val extraInfo: String? = null,
)
