// Stand-in for the vendor RTC SDK (NERtc, not served by any registry): the engine as a device that sends no media. It joins and leaves channels through the stand-in server, reports onJoinChannel/onLeaveChannel for itself and, as the server tells it, onUserJoined/onUserLeave, audio/video start/stop, mute and volume events for the other users of its channel; it publishes its own audio/video/screen state there.
package com.netease.lava.nertc.sdk

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.gson.JsonObject
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo
import com.netease.lava.nertc.sdk.stats.NERtcStats
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource
import com.netease.yunxin.kit.common.utils.StandInException
import com.netease.yunxin.kit.common.utils.StandInLink

class NERtcEx private constructor() {
  companion object {
    private const val ERROR = -1
    private val engine by lazy { NERtcEx() }

    @JvmStatic fun getInstance() = engine
  }

  /** What the engine knows of another user of its channel. */
  private class User(var audio: Boolean = false, var video: Boolean = false, var subVideo: Boolean = false)

  private val handler by lazy { Handler(Looper.getMainLooper()) }
  private var callback: NERtcCallbackEx? = null
  private var channel: String? = null
  private var uid = 0L
  private var joined = false
  private val users = LinkedHashMap<Long, User>()

  // the local device: capture enabled, stream muted, published
  private var audioEnabled = false
  private var audioMuted = false
  private var audioPublished = true
  private var videoEnabled = false
  private var videoMuted = false
  private var screenSharing = false
  private var speakerphoneOn = true
  private var volumeInterval = 0
  /** The beauty filter's level and the virtual background (null: none) the local video gets. */
  var beautyFilterLevel = 0f
    private set
  var virtualBackground: NERtcVirtualBackgroundSource? = null
    private set
  private val parameters = HashMap<String, Any?>()
  private var audioMixingPitchValue = 0

  val audioMixingPitch: Int get() = audioMixingPitchValue
  /**
   * Always 0 here; the SDK gives the playback position of the mixing file.
   */
  val audioMixingCurrentPosition: Long get() = 0L

  /**
   * Only keeps the callback: the context, app key and options are ignored and nothing can fail,
   * whereas the SDK's init checks them and throws on failure.
   */
  fun init(context: Context, appKey: String, callback: NERtcCallbackEx, option: NERtcOption) {
    this.callback = callback
  }

  fun release(): Int {
    leaveChannel()
    callback = null
    audioEnabled = false; audioMuted = false; audioPublished = true
    videoEnabled = false; videoMuted = false; screenSharing = false
    enableAudioVolumeIndication(false, 0, false)
    return 0
  }

  fun setParameters(params: NERtcParameters): Int {
    parameters.putAll(params.values)
    return 0
  }

  fun getParameter(key: String, extraInfo: String): String = parameters[key]?.toString() ?: ""

  fun joinChannel(token: String?, channelName: String, uid: Long): Int {
    if (callback == null || channel != null) return ERROR
    channel = channelName
    this.uid = uid
    val start = SystemClock.elapsedRealtime()
    val topic = "rtc/$channelName/$uid"
    StandInLink.async({
      StandInLink.subscribe(topic) { _, payload -> onServerEvent(channelName, payload) }
      StandInLink.post("/rtc/join", mapOf("token" to token, "channelName" to channelName, "uid" to uid))
    }) { result ->
      if (channel != channelName || joined) return@async
      val elapsed = SystemClock.elapsedRealtime() - start
      result.onFailure {
        channel = null
        StandInLink.unsubscribe(topic)
        callback?.onJoinChannel((it as? StandInException)?.code ?: ERROR, 0, elapsed, uid)
      }.onSuccess { data ->
        joined = true
        joinedAt = SystemClock.elapsedRealtime()
        // The channel id is the name read as a number, or its hash; the SDK reports the id the
        // server assigned to the channel.
        callback?.onJoinChannel(0, channelName.toLongOrNull() ?: channelName.hashCode().toLong(), elapsed, uid)
        data?.asJsonObject?.getAsJsonArray("users")?.forEach { userJoined(it.asJsonObject) }
        publishState()
      }
    }
    return 0
  }

  fun leaveChannel(): Int {
    val channelName = channel ?: return ERROR
    val wasJoined = joined
    val callback = callback
    channel = null
    joined = false
    users.clear()
    val me = uid
    StandInLink.async({
      StandInLink.unsubscribe("rtc/$channelName/$me")
      if (wasJoined) StandInLink.post("/rtc/leave", mapOf("channelName" to channelName, "uid" to me))
    }) { if (wasJoined) callback?.onLeaveChannel(it.exceptionOrNull()?.let { e -> (e as? StandInException)?.code ?: ERROR } ?: 0) }
    return 0
  }

  private fun userJoined(user: JsonObject) {
    val uid = user["uid"].asLong
    users[uid] = User()
    callback?.onUserJoined(uid, null)
    if (user.flag("audio")) remoteEvent("onUserAudioStart", uid, user)
    if (user.flag("audioMuted")) callback?.onUserAudioMute(uid, true)
    if (user.flag("video")) remoteEvent("onUserVideoStart", uid, user)
    if (user.flag("videoMuted")) callback?.onUserVideoMute(uid, true)
    if (user.flag("subVideo")) remoteEvent("onUserSubStreamVideoStart", uid, user)
  }

  private fun JsonObject.flag(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asBoolean ?: false

  private fun onServerEvent(channelName: String, payload: String) {
    if (channel != channelName || !joined) return
    val event = StandInLink.gson.fromJson(payload, JsonObject::class.java)
    val name = event["event"].asString
    val uid = event["uid"]?.takeIf { !it.isJsonNull }?.asLong ?: 0L
    when (name) {
      "onUserJoined" -> userJoined(event)
      "onUserLeave" -> {
        users.remove(uid) ?: return
        callback?.onUserLeave(uid, event["reason"]?.asInt ?: 0, null)
      }
      "onRemoteAudioVolumeIndication" -> if (volumeInterval > 0) {
        val volumes = event.getAsJsonArray("volumes").map { it.asJsonObject }
          .filter { it["uid"].asLong in users }
          .map { NERtcAudioVolumeInfo(it["uid"].asLong, it["volume"].asInt) }
        callback?.onRemoteAudioVolumeIndication(volumes.toTypedArray(), event["totalVolume"]?.asInt ?: 0)
      }
      "onDisconnect" -> {
        channel = null
        joined = false
        users.clear()
        StandInLink.async({ StandInLink.unsubscribe("rtc/$channelName/${this.uid}") }) {}
        callback?.onDisconnect(event["reason"]?.asInt ?: 0)
      }
      else -> if (uid in users) remoteEvent(name, uid, event)
    }
  }

  private fun remoteEvent(name: String, uid: Long, event: JsonObject) {
    val user = users[uid] ?: return
    val callback = callback ?: return
    val profile = event["maxProfile"]?.takeIf { !it.isJsonNull }?.asInt ?: 0
    when (name) {
      "onUserAudioStart" -> { user.audio = true; callback.onUserAudioStart(uid) }
      "onUserAudioStop" -> { user.audio = false; callback.onUserAudioStop(uid) }
      "onUserAudioMute" -> callback.onUserAudioMute(uid, event.flag("muted"))
      "onUserVideoStart" -> { user.video = true; callback.onUserVideoStart(uid, profile) }
      "onUserVideoStop" -> { user.video = false; callback.onUserVideoStop(uid) }
      "onUserVideoMute" -> callback.onUserVideoMute(uid, event.flag("muted"))
      "onUserSubStreamVideoStart" -> { user.subVideo = true; callback.onUserSubStreamVideoStart(uid, profile) }
      "onUserSubStreamVideoStop" -> { user.subVideo = false; callback.onUserSubStreamVideoStop(uid) }
    }
  }

  /** Tells the server what this device now sends, so the others hear of it. */
  private fun publishState() {
    val channelName = channel?.takeIf { joined } ?: return
    val state = mapOf(
      "channelName" to channelName, "uid" to uid,
      "audio" to (audioEnabled && audioPublished), "audioMuted" to audioMuted,
      "video" to videoEnabled, "videoMuted" to videoMuted, "subVideo" to screenSharing
    )
    StandInLink.async({ StandInLink.post("/rtc/state", state) }) {}
  }

  private fun local(change: () -> Unit): Int {
    change()
    publishState()
    return 0
  }

  fun enableLocalAudio(enable: Boolean) = local { audioEnabled = enable }

  fun muteLocalAudioStream(mute: Boolean) = local { audioMuted = mute }

  /** Media type 0 is audio, the only one the stand-in publishes separately. */
  fun enableMediaPub(mediaType: Int, enable: Boolean) = local { if (mediaType == 0) audioPublished = enable }

  fun enableLocalVideo(enable: Boolean) = local { videoEnabled = enable }

  fun muteLocalVideoStream(mute: Boolean) = local { videoMuted = mute }

  fun startScreenCapture(config: NERtcScreenConfig, data: Intent?, callback: MediaProjection.Callback?) =
    local { screenSharing = true }

  fun stopScreenCapture() {
    local { screenSharing = false }
  }

  /** The device has no microphone, so the local volume it reports each [interval] ms is silence. */
  private val localVolumeTick: Runnable = object : Runnable {
    override fun run() {
      if (volumeInterval <= 0) return
      if (joined) callback?.onLocalAudioVolumeIndication(0, false)
      handler.postDelayed(this, volumeInterval.toLong())
    }
  }

  fun enableAudioVolumeIndication(enable: Boolean, interval: Int, enableVad: Boolean): Int {
    handler.removeCallbacks(localVolumeTick)
    volumeInterval = if (enable) interval else 0
    if (enable) handler.postDelayed(localVolumeTick, interval.toLong())
    return 0
  }

  /** Measures the round trip to the server and reports it as the last-mile probe. */
  fun startLastmileProbeTest(config: LastmileProbeConfig): Int {
    StandInLink.async({
      List(5) {
        val start = SystemClock.elapsedRealtime()
        StandInLink.get("/info")
        (SystemClock.elapsedRealtime() - start).toInt()
      }
    }) { result ->
      val samples = result.getOrNull() ?: return@async callback?.onLastmileQuality(6) ?: Unit
      val rtt = samples.average().toInt()
      val jitter = samples.max() - samples.min()
      callback?.onLastmileQuality(if (rtt < 100) 1 else if (rtt < 300) 3 else 5)
      callback?.onLastmileProbeResult(
        LastmileProbeResult(1, rtt, LastmileProbeResult.OneWayResult(0, jitter, 0), LastmileProbeResult.OneWayResult(0, jitter, 0))
      )
    }
    return 0
  }

  fun stopLastmileProbeTest() = 0

  fun isSpeakerphoneOn() = speakerphoneOn

  /** The audio route changes between the speaker (device 0) and the earpiece (device 2). */
  fun setSpeakerphoneOn(enable: Boolean): Int {
    if (speakerphoneOn != enable) handler.post { callback?.onAudioDeviceChanged(if (enable) 0 else 2) }
    speakerphoneOn = enable
    return 0
  }

  fun setAudioMixingPitch(pitch: Int): Int {
    audioMixingPitchValue = pitch
    return 0
  }

  // Media the device stand-in neither captures nor renders: accepted, with nothing to process or draw.
  fun startVideoPreview() = 0
  fun stopVideoPreview() = 0
  fun setupLocalVideoCanvas(render: IVideoRender?) = 0
  fun setupLocalSubStreamVideoCanvas(render: IVideoRender?) = 0
  fun setupRemoteVideoCanvas(render: IVideoRender?, uid: Long) = 0
  fun setupRemoteSubStreamVideoCanvas(render: IVideoRender?, uid: Long) = 0
  /**
   * Every 2 s in a channel: the measured round trip to the server as the delay and the network quality of this
   * user (the stand-in sends no media, so nothing is lost).
   */
  fun setStatsObserver(observer: NERtcStatsObserver?) {
    handler.removeCallbacks(statsTick)
    statsObserver = observer
    if (observer != null) handler.postDelayed(statsTick, 2000)
  }

  private var statsObserver: NERtcStatsObserver? = null
  private var joinedAt = 0L

  private val statsTick: Runnable = object : Runnable {
    override fun run() {
      val observer = statsObserver ?: return
      if (joined) StandInLink.async({
        val start = System.nanoTime()
        StandInLink.get("/info")
        (System.nanoTime() - start) / 1_000_000
      }) { result ->
        val rtt = result.getOrNull() ?: return@async
        if (statsObserver !== observer) return@async
        observer.onRtcStats(NERtcStats().apply {
          upRtt = rtt
          downRtt = rtt
          totalDuration = (SystemClock.elapsedRealtime() - joinedAt) / 1000
        })
        val quality = if (rtt < 100) 1 else if (rtt < 300) 3 else 5
        observer.onNetworkQuality(arrayOf(NERtcNetworkQualityInfo(uid, quality, quality)))
      }
      handler.postDelayed(this, 2000)
    }
  }

  /**
   * From here on the calls have no effect and report success (0, false, 0L or nothing), keeping
   * only the beauty filter level and virtual background; the SDK applies them to capture, audio,
   * effects, streaming and relay.
   */
  fun setAudioFrameObserver(observer: NERtcAudioFrameObserver?) = 0
  fun setExternalVideoSource(enable: Boolean) = 0
  fun pushExternalVideoFrame(frame: NERtcVideoFrame) = false
  fun enableLocalSubStreamAudio(enable: Boolean) = 0
  fun switchCamera() = 0
  fun startBeauty() = 0
  fun stopBeauty() {}
  fun enableBeauty(enable: Boolean) = 0
  fun setBeautyFilterLevel(level: Float) = 0.also { beautyFilterLevel = level }
  fun addBeautyFilter(path: String) = 0
  fun removeBeautyFilter() {}
  fun addBeautySticker(path: String) = 0
  fun removeBeautySticker() {}
  fun setBeautyEffect(type: NERtcBeautyEffectType, level: Float) = 0
  fun enableEarback(enable: Boolean, volume: Int) = 0
  /**
   * An audience role changes nothing here, so publishState still reports the device's audio and
   * video; the SDK stops an audience from publishing and reports onClientRoleChange.
   */
  fun setClientRole(role: Int) = 0
  fun setChannelProfile(profile: Int) = 0
  fun setLocalVideoConfig(config: NERtcVideoConfig) = 0
  fun setAudioProfile(profile: Int, scenario: Int) = 0
  fun enableVirtualBackground(enable: Boolean, source: NERtcVirtualBackgroundSource?) = 0.also { virtualBackground = source?.takeIf { enable } }
  fun setMixedAudioFrameParameters(format: NERtcAudioFrameRequestFormat) = 0
  fun setRecordingAudioFrameParameters(format: NERtcAudioFrameRequestFormat) = 0
  fun adjustRecordingSignalVolume(volume: Int) = 0
  fun adjustPlaybackSignalVolume(volume: Int) = 0
  fun adjustUserPlaybackSignalVolume(uid: Long, volume: Int) = 0
  fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int) = 0
  fun setLocalVoicePitch(pitch: Double) = 0
  fun setLocalVoiceReverbParam(param: NERtcReverbParam) = 0
  fun setRecordDeviceMute(mute: Boolean) = 0
  fun setStreamAlignmentProperty(enable: Boolean) {}
  fun setVideoCallback(callback: (NERtcVideoFrame?) -> Boolean, frameSrc: Boolean) {}
  fun subscribeRemoteAudioStream(uid: Long, subscribe: Boolean) = 0
  fun subscribeRemoteSubStreamAudio(uid: Long, subscribe: Boolean) = 0
  fun subscribeRemoteVideoStream(uid: Long, type: NERtcRemoteVideoStreamType, subscribe: Boolean) = 0
  fun subscribeRemoteSubStreamVideo(uid: Long, subscribe: Boolean) = 0
  fun setAudioSubscribeOnlyBy(uids: LongArray) {}
  /**
   * No mixing state change or effect end is ever reported here, while the SDK reports them through
   * onAudioMixingStateChanged and onAudioEffectFinished.
   */
  fun startAudioMixing(option: NERtcCreateAudioMixingOption) = 0
  fun stopAudioMixing() = 0
  fun pauseAudioMixing() = 0
  fun resumeAudioMixing() = 0
  fun setAudioMixingSendVolume(volume: Int) = 0
  fun setAudioMixingPlaybackVolume(volume: Int) = 0
  fun playEffect(effectId: Int, option: NERtcCreateAudioEffectOption) = 0
  fun stopEffect(effectId: Int) = 0
  fun stopAllEffects() = 0
  fun pauseEffect(effectId: Int) = 0
  fun resumeEffect(effectId: Int) = 0
  fun setEffectSendVolume(effectId: Int, volume: Int) = 0
  fun setEffectPlaybackVolume(effectId: Int, volume: Int) = 0
  fun getEffectSendVolume(effectId: Int) = 0
  fun getEffectPlaybackVolume(effectId: Int) = 0
  fun setEffectPitch(effectId: Int, pitch: Int) = 0
  fun getEffectPitch(effectId: Int) = 0
  fun setEffectPosition(effectId: Int, position: Long) = 0
  fun getEffectCurrentPosition(effectId: Int) = 0L
  fun getEffectDuration(effectId: Int) = 0L
  fun startAudioDumpWithType(type: Int) = 0
  fun stopAudioDump() = 0
  fun uploadSdkInfo() {}
  /**
   * Nothing reaches other users here; in the SDK they receive the message through onRecvSEIMsg.
   */
  fun sendSEIMsg(message: String) = 0
  /**
   * The live task callbacks are never called here; the SDK calls them with the result of each task
   * request.
   */
  fun addLiveStreamTask(task: NERtcLiveStreamTaskInfo, callback: AddLiveTaskCallback) = 0
  fun updateLiveStreamTask(task: NERtcLiveStreamTaskInfo, callback: UpdateLiveTaskCallback) = 0
  fun removeLiveStreamTask(taskId: String, callback: DeleteLiveTaskCallback) = 0
  fun startChannelMediaRelay(config: NERtcMediaRelayParam.ChannelMediaRelayConfiguration) = 0
  fun updateChannelMediaRelay(config: NERtcMediaRelayParam.ChannelMediaRelayConfiguration) = 0
  fun stopChannelMediaRelay() = 0
  fun getNtpTimeOffset() = 0L
}
