// Stand-in for the vendor RTC SDK (NERtc, not served by any registry): live-stream task settings and their result callbacks.
package com.netease.lava.nertc.sdk.live

fun interface AddLiveTaskCallback { fun onAddLiveStreamTask(taskId: String?, errCode: Int) }

fun interface UpdateLiveTaskCallback { fun onUpdateLiveStreamTask(taskId: String?, errCode: Int) }

fun interface DeleteLiveTaskCallback { fun onDeleteLiveStreamTask(taskId: String?, errCode: Int) }

class NERtcLiveStreamTaskInfo {
  enum class NERtcLiveStreamMode { kNERtcLsModeVideo, kNERtcLsModeAudio }

  var taskId: String? = null
  var url: String? = null
  var serverRecordEnabled = false
  var liveMode = NERtcLiveStreamMode.kNERtcLsModeVideo
  var layout: NERtcLiveStreamLayout? = null
  var config: NERtcLiveConfig? = null
  var extraInfo: String? = null
}

class NERtcLiveStreamLayout {
  var width = 0
  var height = 0
  var backgroundColor = 0
  var backgroundImg: NERtcLiveStreamImageInfo? = null
  var userTranscodingList = ArrayList<NERtcLiveStreamUserTranscoding>()
}

class NERtcLiveStreamImageInfo {
  var width = 0
  var height = 0
  var url: String? = null
  var x = 0
  var y = 0
}

class NERtcLiveStreamUserTranscoding {
  enum class NERtcLiveStreamVideoScaleMode { kNERtcLsModeVideoScaleFit, kNERtcLsModeVideoScaleCropFill }

  var uid = 0L
  var videoPush = true
  var audioPush = true
  var adaption = NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleFit
  var x = 0
  var y = 0
  var width = 0
  var height = 0
  var zOrder = 0
}

class NERtcLiveConfig {
  enum class NERtcLiveStreamAudioSampleRate {
    NERtcLiveStreamAudioSampleRate32000, NERtcLiveStreamAudioSampleRate44100, NERtcLiveStreamAudioSampleRate48000
  }
  enum class NERtcLiveStreamAudioCodecProfile { NERtcLiveStreamAudioCodecProfileLCAAC, NERtcLiveStreamAudioCodecProfileHEAAC }

  var singleVideoPassThrough = false
  var audioBitrate = 0
  var channels = 0
  var sampleRate = NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate44100
  var audioCodecProfile = NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileLCAAC
}
