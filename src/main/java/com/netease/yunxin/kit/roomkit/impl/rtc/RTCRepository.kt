/*
 * Keeps one shared NERtcEx engine for the process and exposes it to room code through thin
 * forwarding methods, most of which return the engine's result unchanged. Rooms register their
 * uuid through getInstance. initialize starts the engine only on the call that flips
 * isInitialized, and release shuts it down only when the last registered uuid is gone and the flag
 * is still set. Engine events arrive at the one callback object passed at init, which logs them
 * and replays them on every listener in the registry. Video frames are translated field by field
 * between the room frame type and the engine frame type in both directions, and the global
 * before/after hooks receive a wrapper that exposes the raw engine and routes callback
 * registration back into the same registry.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import com.google.gson.Gson
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.LastmileProbeConfig
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtc
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcParameters
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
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
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource
import com.netease.lava.webrtc.EglBase
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.NERtcWrapper
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.GlobalEventDispatcher
import com.netease.yunxin.kit.roomkit.impl.repository.BaseRepository
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide facade over the engine. The room uuid set, the init flag, the lazily created EGL
 * base and the listener registry are state shared by every room that uses it, so a change to one
 * path, such as release, affects all rooms at once.
 */
internal class RTCRepository : BaseRepository {
  companion object {

    private const val TAG = "RTCRepository"

    /**
     * Read once, when the companion is first touched, directly from the SDK, so it does not depend
     * on initialize having run.
     */
    val version: String = NERtc.version().versionName
    /**
     * The custom getter creates the repository on first read and stores it, so reads through this
     * property never yield null.
     */
    private var instance: RTCRepository? = null
      get() {
        return field ?: RTCRepository().also { field = it }
      }

    /**
     * Non-null view of the singleton; the !! cannot fail because the getter of instance fills the
     * field before returning it.
     */
    private val INSTANCE: RTCRepository
      get() {
        return instance!!
      }

    /**
     * Returns the single repository and, when a uuid is given, records it as a user of the engine;
     * a null uuid just returns the shared object without registering anything. Registering the
     * same uuid twice leaves one set entry, so one release call for it is enough to drop it.
     */
    fun getInstance(roomUuid: String?): RTCRepository {
      if (roomUuid != null) {
        (instance ?: RTCRepository().also { instance = it }).roomUuidSet.add(roomUuid)
      }
      return INSTANCE
    }

    /**
     * Builds a room frame from an engine frame and returns whatever the room callback returns,
     * which setVideoFrameCallback then hands back to the engine. A null frame yields zero width,
     * height, rotation, texture id and timestamp, with null data, matrix and format; a frame whose
     * format is none of the five mapped values also gets a null format.
     */
    private fun convertVideoFrame(
        callback: (NERoomVideoFrame) -> Boolean,
        frame: NERtcVideoFrame?
    ): Boolean {
      return callback(
          NERoomVideoFrame().apply {
            width = frame?.width ?: 0
            height = frame?.height ?: 0
            rotation = frame?.rotation ?: 0
            format =
                when (frame?.format) {
                  NERtcVideoFrame.Format.I420 -> NERoomVideoFrame.Format.I420
                  NERtcVideoFrame.Format.NV21 -> NERoomVideoFrame.Format.NV21
                  NERtcVideoFrame.Format.RGBA -> NERoomVideoFrame.Format.RGBA
                  NERtcVideoFrame.Format.TEXTURE_RGB -> NERoomVideoFrame.Format.TEXTURE_RGB
                  NERtcVideoFrame.Format.TEXTURE_OES -> NERoomVideoFrame.Format.TEXTURE_OES
                  else -> null
                }
            timeStamp = frame?.timeStamp ?: 0L
            data = frame?.data
            textureId = frame?.textureId ?: 0
            transformMatrix = frame?.transformMatrix
          })
    }
  }

  /**
   * Created on demand by getOrCreateEglBase and kept for the object's lifetime; initialize copies
   * its context into the engine option.
   */
  private var eglBase: EglBase? = null
  /**
   * Resolved on first use, so a forwarding method called before initialize still reaches
   * NERtcEx.getInstance(), but on an engine this class has not yet passed through init.
   */
  private val engine by lazy { NERtcEx.getInstance() }
  /**
   * Guards engine init and release: initialize flips it from false to true and release flips it
   * back, so each runs its engine work at most once per cycle even when called repeatedly.
   */
  private var isInitialized = AtomicBoolean(false)
  /**
   * Uuids of rooms currently holding the engine; getInstance adds to it and release removes from
   * it, and an empty set is what allows teardown.
   */
  private val roomUuidSet = mutableSetOf<String>()

  /**
   * Each listener added here receives every event that rtcCallback forwards.
   */
  private val rtcListenerRegistry = ListenerRegistry<NERtcCallbackEx>()
  /**
   * Built lazily over the same engine and handed to the global initialize and release hooks.
   */
  internal val engineWrapper by lazy {
    RtcEngineWrapperImpl(engine)
  }

  private fun String.logI() = RoomLog.i(TAG, this)

  private fun String.logE() = RoomLog.e(TAG, this)

  /**
   * The single callback given to engine.init. Each forwarding override logs the event and replays
   * it on every registered listener, so listeners added after init still receive later events
   * without re-initializing the engine.
   */
  private val rtcCallback =
      object : NERtcCallbackWrapper() {
        override fun onError(code: Int) {
          RoomLog.e("RtcControllerImpl", "onError: code=$code")
          rtcListenerRegistry.notifyListeners { onError(code) }
        }

        override fun onLastmileProbeResult(result: LastmileProbeResult?) {
          RoomLog.i("RtcControllerImpl", "onLastmileProbeResult: result=$result")
          rtcListenerRegistry.notifyListeners { onLastmileProbeResult(result) }
        }

        override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
          // A join result of 0 is logged as info and any other value as an error; listeners get
          // the event either way.
          if (result == 0) {
            RoomLog.i(
                "RtcControllerImpl",
                "onJoinChannel: result=$result, channelId=$channelId, elapsed=$elapsed, uid=$uid")
          } else {
            RoomLog.e(
                "RtcControllerImpl",
                "onJoinChannel: result=$result, channelId=$channelId, elapsed=$elapsed, uid=$uid")
          }
          rtcListenerRegistry.notifyListeners { onJoinChannel(result, channelId, elapsed, uid) }
        }

        override fun onDisconnect(reason: Int) {
          RoomLog.i("RtcControllerImpl", "onDisconnect: reason=$reason")
          rtcListenerRegistry.notifyListeners { onDisconnect(reason) }
        }

        override fun onLeaveChannel(result: Int) {
          RoomLog.i("RtcControllerImpl", "onLeaveChannel: result=$result")
          rtcListenerRegistry.notifyListeners { onLeaveChannel(result) }
        }

        override fun onUserLeave(uid: Long, reason: Int, info: NERtcUserLeaveExtraInfo?) {
          RoomLog.i("RtcControllerImpl", "onUserLeave: uid=$uid, reason=$reason, info=$info")
          rtcListenerRegistry.notifyListeners { onUserLeave(uid, reason, info) }
        }

        override fun onUserJoined(uid: Long, info: NERtcUserJoinExtraInfo?) {
          RoomLog.i("RtcControllerImpl", "onUserJoined: uid=$uid, info=$info")
          rtcListenerRegistry.notifyListeners { onUserJoined(uid, info) }
        }

        override fun onReJoinChannel(result: Int, channelId: Long) {
          RoomLog.i("RtcControllerImpl", "onReJoinChannel: result=$result, channelId=$channelId")
          rtcListenerRegistry.notifyListeners { onReJoinChannel(result, channelId) }
        }

        override fun onLocalPublishFallbackToAudioOnly(isFallback: Boolean, type: NERtcVideoStreamType?) {
        }

        override fun onRemoteSubscribeFallbackToAudioOnly(uid: Long, isFallback: Boolean, type: NERtcVideoStreamType?) {
        }

        override fun onAudioMixingStateChanged(reason: Int) {
          rtcListenerRegistry.notifyListeners { onAudioMixingStateChanged(reason) }
        }

        override fun onLocalVideoWatermarkState(videoStreamType: NERtcVideoStreamType?, state: Int) {
        }

        override fun onAudioEffectTimestampUpdate(effectId: Long, timeStampMS: Long) {
          rtcListenerRegistry.notifyListeners { onAudioEffectTimestampUpdate(effectId, timeStampMS) }
        }

        override fun onAudioEffectFinished(effectId: Int) {
          rtcListenerRegistry.notifyListeners { onAudioEffectFinished(effectId) }
        }

        override fun onLocalAudioVolumeIndication(volume: Int, isVadTrue: Boolean) {
          rtcListenerRegistry.notifyListeners { onLocalAudioVolumeIndication(volume, isVadTrue) }
        }

        override fun onRemoteAudioVolumeIndication(volumeArray: Array<out NERtcAudioVolumeInfo>?, totalVolume: Int) {
          rtcListenerRegistry.notifyListeners {
            onRemoteAudioVolumeIndication(volumeArray, totalVolume)
          }
        }

        override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
          RoomLog.i("RtcControllerImpl", "onVirtualBackgroundSourceEnabled: uid=${enabled},reason:${reason}")
          rtcListenerRegistry.notifyListeners { onVirtualBackgroundSourceEnabled(enabled, reason) }
        }

        override fun onLastmileQuality(quality: Int) {
          RoomLog.i("RtcControllerImpl", "onLastmileQuality: status=$quality")
          rtcListenerRegistry.notifyListeners { onLastmileQuality(quality) }
        }

        override fun onMediaRightChange(isAudioBanned: Boolean, isVideoBanned: Boolean) {
        }

        override fun onAudioDeviceChanged(selected: Int) {
          rtcListenerRegistry.notifyListeners { onAudioDeviceChanged(selected) }
        }

        override fun onRecvSEIMsg(userID: Long, message: String?) {
          rtcListenerRegistry.notifyListeners { onRecvSEIMsg(userID, message) }
        }
      }

  /**
   * Sets the EGL context on the option on every call, even when the engine is already up, then
   * runs the init block only for the call that wins compareAndSet(false, true). Order inside the
   * block matters: the before hook sees the wrapper ahead of engine.init, init installs
   * rtcCallback, the fixed parameters (hardware video encode and decode, volume reports while
   * muted) are applied, and only then does the after hook run. A null roomUuid reaches both hooks
   * as an empty string.
   */
  fun initialize(context: Context, roomUuid: String?, appKey: String, option: NERtcOption) {
    "initialize: appKey=$appKey, option=${Gson().toJson(option)}, initialized=${isInitialized.get()}".logI()
    option.eglContext = getOrCreateEglBase().eglBaseContext?.eglContext
    if (isInitialized.compareAndSet(false, true)) {
      GlobalEventDispatcher.notifyEvent { beforeRtcEngineInitialize(roomUuid ?: "", engineWrapper) }
      engine.init(context, appKey, rtcCallback, option)
      engine.setParameters(NERtcParameters().apply {
        set(NERtcParameters.KEY_VIDEO_ENCODE_MODE, "media_codec_hardware")
        set(NERtcParameters.KEY_VIDEO_DECODE_MODE, "media_codec_hardware")
        set(NERtcParameters.KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE, true)
      })
      GlobalEventDispatcher.notifyEvent { afterRtcEngineInitialize(roomUuid ?: "", engineWrapper) }
    }
  }

  /**
   * Drops the uuid from the set, then tears down only when no uuid remains and the engine is
   * marked initialized. Example: with rooms a and b registered, release(a) leaves {b} and keeps
   * the engine; release(b) empties the set, flips the flag to false, leaves the channel, fires the
   * before-release hook and releases the engine. A null uuid removes nothing, but if the set is
   * already empty the teardown still runs.
   */
  fun release(roomUuid: String?) {
    "release".logI()
    roomUuidSet.remove(roomUuid)
    if (roomUuidSet.isEmpty() && isInitialized.compareAndSet(true, false)) {
      "release".logI()
      // Leaving first keeps the channel exit and the release hook ahead of engine shutdown; the
      // leave result code is not checked here.
      leaveChannel()
      GlobalEventDispatcher.notifyEvent { beforeRtcEngineRelease(roomUuid ?: "", engineWrapper) }
      engine.release()
      "rtc engine released".logI()
    }
  }

  /**
   * Listeners join the same registry that rtcCallback notifies; the wrapper's addRtcCallback lands
   * here too.
   */
  fun addListener(callback: NERtcCallbackEx) {
    "addListener".logI()
    rtcListenerRegistry.addListener(callback)
  }

  fun removeListener(callback: NERtcCallbackEx) {
    "removeListener".logI()
    rtcListenerRegistry.removeListener(callback)
  }

  /**
   * Turns a string key into an SDK parameter key and sends a one-entry parameter set to the
   * engine. The unchecked cast lets any value type through, so whether the value suits that key is
   * left to the SDK.
   */
  fun setParameters(parameter: String, value: Any) {
    val extra = NERtcParameters()
    val key: Any? = NERtcParameters.Key.createSpecializedKey(parameter)
    extra.set(key as NERtcParameters.Key<Any>, value)
    engine.setParameters(extra)
  }

  /**
   * Converts any exception thrown by the engine call into -1, so callers always get an integer
   * code: the engine's own result when the call returns, or -1 when it throws.
   */
  fun joinChannel(rtcToken: String?, rtcCid: String, rtcUid: Long): Int {
    "joinRtcChannel: rtcCid=$rtcCid, rtcUid=$rtcUid".logI()
    var result: Int
    try {
      result = engine.joinChannel(rtcToken, rtcCid, rtcUid)
      "joinRtcChannel: result=$result".logI()
    } catch (e: Exception) {
      "joinRtcChannel failed: $e".logE()
      result = -1
    }
    return result
  }

  /**
   * Also called by release just before the engine is shut down.
   */
  fun leaveChannel(): Int {
    "leaveRtcChannel".logI()
    val result = engine.leaveChannel()
    "leaveRtcChannel result = $result".logI()
    return result
  }

  fun startPreview(): Int {
    "startPreview".logI()
    return engine.startVideoPreview()
  }

  fun stopPreview(): Int {
    "stopPreview".logI()
    return engine.stopVideoPreview()
  }

  fun setExternalVideoSource(enable: Boolean): Int {
    "setExternalVideoSource enable = $enable".logI()
    return engine.setExternalVideoSource(enable)
  }

  /**
   * Inverse of convertVideoFrame: copies data, size, rotation, texture id and timestamp into a new
   * engine frame and maps the format by name, with any other format becoming null. Returns the
   * engine's Boolean for the pushed frame.
   */
  fun pushExternalVideoFrame(roomVideoFrame: NERoomVideoFrame): Boolean {
    return engine.pushExternalVideoFrame(
      NERtcVideoFrame().apply {
        data = roomVideoFrame.data
        height = roomVideoFrame.height
        width = roomVideoFrame.width
        format =
          when (roomVideoFrame.format) {
            NERoomVideoFrame.Format.I420 -> NERtcVideoFrame.Format.I420
            NERoomVideoFrame.Format.NV21 -> NERtcVideoFrame.Format.NV21
            NERoomVideoFrame.Format.RGBA -> NERtcVideoFrame.Format.RGBA
            NERoomVideoFrame.Format.TEXTURE_RGB -> NERtcVideoFrame.Format.TEXTURE_RGB
            NERoomVideoFrame.Format.TEXTURE_OES -> NERtcVideoFrame.Format.TEXTURE_OES
            else -> null
          }
        rotation = roomVideoFrame.rotation
        textureId = roomVideoFrame.textureId
        timeStamp = roomVideoFrame.timeStamp
      }
    )
  }

  /**
   * Passes the view's engine render, or null when no view is given, as the local main-stream
   * canvas.
   */
  fun setupLocalVideoCanvas(videoView: NERoomVideoView?): Int {
    "setupLocalVideoCanvas videoView:$videoView".logI()
    return engine.setupLocalVideoCanvas(videoView?.rtcVideoView)
  }

  fun setupLocalSubStreamVideoCanvas(videoView: NERoomVideoView?): Int {
    "setupLocalSubStreamVideoCanvas videoView:$videoView".logI()
    return engine.setupLocalSubStreamVideoCanvas(videoView?.rtcVideoView)
  }

  /**
   * Overload for callers that already hold an engine render instead of a room view.
   */
  fun setupLocalVideoCanvas(videoRender: IVideoRender?): Int {
    "setupLocalVideoCanvas videoRender=$videoRender".logI()
    return engine.setupLocalVideoCanvas(videoRender)
  }

  fun setupRemoteSubStreamVideoCanvas(videoRender: IVideoRender?, uid: Long): Int {
    "setupRemoteSubStreamVideoCanvas,uid:$uid".logI()
    return engine.setupRemoteSubStreamVideoCanvas(videoRender, uid)
  }

  fun enableLocalVideo(enable: Boolean): Int {
    "enableLocalVideo $enable".logI()
    return engine.enableLocalVideo(enable)
  }

  fun enableLocalSubStreamAudio(enable: Boolean): Int {
    return engine.enableLocalSubStreamAudio(enable)
  }

  /**
   * Makes the same engine call as setupLocalVideoCanvas with a null render.
   */
  fun releaseLocalVideoRender(): Int {
    "releaseLocalVideoCanvas".logI()
    return engine.setupLocalVideoCanvas(null)
  }

  fun enableLocalAudio(enable: Boolean): Int {
    "enableLocalAudio $enable".logI()
    return engine.enableLocalAudio(enable)
  }

  fun pauseEffect(effectId: Int): Int {
    return engine.pauseEffect(effectId)
  }

  fun resumeEffect(effectId: Int): Int {
    return engine.resumeEffect(effectId)
  }

  fun startAudioDump(type: Int): Int {
    return engine.startAudioDumpWithType(type)
  }

  fun uploadLog() {
    engine.uploadSdkInfo()
  }

  /**
   * The uid and volume go to the engine without checks; only the volume is logged.
   */
  fun adjustUserPlaybackSignalVolume(uid: Long, volume: Int): Int {
    "adjustUserPlaybackSignalVolume volume = $volume".logI()
    return engine.adjustUserPlaybackSignalVolume(uid, volume)
  }

  fun stopAudioDump(): Int {
    return engine.stopAudioDump()
  }

  fun muteLocalAudioStream(mute: Boolean): Int {
    "muteLocalAudioStream,mute:$mute".logI()
    return engine.muteLocalAudioStream(mute)
  }

  fun muteLocalVideoStream(mute: Boolean): Int {
    "muteLocalVideoStream,mute:$mute".logI()
    return engine.muteLocalVideoStream(mute)
  }

  /**
   * The interval and report flag go to the engine without checks.
   */
  fun enableAudioVolumeIndication(enable: Boolean, interval: Int, report: Boolean): Int {
    return engine.enableAudioVolumeIndication(enable, interval, report)
  }

  fun switchCamera(): Int {
    "switchCamera".logI()
    return engine.switchCamera()
  }

  fun startBeauty(): Int {
    return engine.startBeauty()
  }

  fun stopBeauty() {
    engine.stopBeauty()
  }

  fun enableBeauty(enable: Boolean): Int {
    return engine.enableBeauty(enable)
  }

  fun setBeautyFilterLevel(level: Float): Int {
    return engine.setBeautyFilterLevel(level)
  }

  fun addBeautyFilter(path: String): Int {
    return engine.addBeautyFilter(path)
  }

  fun removeBeautyFilter() {
    engine.removeBeautyFilter()
  }

  fun addBeautySticker(path: String): Int {
    return engine.addBeautySticker(path)
  }

  fun removeBeautySticker() {
    engine.removeBeautySticker()
  }

  fun setBeautyEffect(beautyType: NERtcBeautyEffectType, level: Float): Int {
    return engine.setBeautyEffect(beautyType, level)
  }

  fun enableEarBack(enable: Boolean, volume: Int): Int {
    "enableEarBack enable = $enable volume = $volume".logI()
    return engine.enableEarback(enable, volume)
  }

  fun isSpeakerphoneOn(): Boolean {
    return engine.isSpeakerphoneOn()
  }

  fun setSpeakerphoneOn(enable: Boolean): Int {
    "setSpeakerphoneOn: $enable".logI()
    return engine.setSpeakerphoneOn(enable)
  }

  fun setClientRole(role: Int): Int {
    return engine.setClientRole(role)
  }

  fun setChannelProfile(profile: Int): Int {
    return engine.setChannelProfile(profile)
  }

  fun enableMediaPub(mediaType: Int, enable: Boolean): Int {
    return engine.enableMediaPub(mediaType, enable)
  }

  fun setLocalVideoConfig(config: NERtcVideoConfig): Int {
    "setLocalVideoConfig: $config".logI()
    return engine.setLocalVideoConfig(config)
  }

  /**
   * Creates the EGL base on the first call and returns the same object on every later call.
   * initialize calls it before the engine init block, so the base exists before the engine is
   * initialized.
   */
  fun getOrCreateEglBase(): EglBase {
    if (eglBase == null) {
      eglBase = RtcUtils.createEglBase()
    }
    return eglBase!!
  }

  fun enableVirtualBackground(
      enable: Boolean,
      source: NERtcVirtualBackgroundSource?
  ): Int {
    return engine.enableVirtualBackground(enable, source)
  }

  fun setMixedAudioFrameParameters(format: NERtcAudioFrameRequestFormat): Int {
    return engine.setMixedAudioFrameParameters(format)
  }

  fun adjustRecordingSignalVolume(volume: Int): Int {
    return engine.adjustRecordingSignalVolume(volume)
  }

  fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int {
    return engine.setLocalVoiceEqualization(bandFrequency, bandGain)
  }

  fun setAudioFrameObserver(observer: NERtcAudioFrameObserver?): Int {
    return engine.setAudioFrameObserver(observer)
  }

  fun adjustPlaybackSignalVolume(volume: Int): Int {
    return engine.adjustPlaybackSignalVolume(volume)
  }

  fun setStreamAlignmentProperty(bEnable: Boolean) {
    "setStreamAlignmentProperty".logI()
    engine.setStreamAlignmentProperty(bEnable)
  }

  fun setLocalVoiceReverbParam(param: NERtcReverbParam): Int {
    return engine.setLocalVoiceReverbParam(param)
  }

  fun setLocalVoicePitch(voicePitch: Double): Int {
    return engine.setLocalVoicePitch(voicePitch)
  }

  fun setRecordingAudioFrameParameters(format: NERtcAudioFrameRequestFormat): Int {
    return engine.setRecordingAudioFrameParameters(format)
  }

  fun setRecordDeviceMute(mute: Boolean): Int {
    return engine.setRecordDeviceMute(mute)
  }

  /**
   * Adapts the room-level callback to the engine's frame callback: each engine frame goes through
   * convertVideoFrame, and the callback's Boolean is returned to the engine. The enable flag is
   * forwarded as given.
   */
  fun setVideoFrameCallback(enable: Boolean, callback: (NERoomVideoFrame) -> Boolean) {
    "setVideoFrameCallback".logI()
    engine.setVideoCallback({ frame -> convertVideoFrame(callback, frame) }, enable)
  }

  fun setLocalAudioProfile(profile: Int, scenario: Int): Int {
    "setLocalVideoConfig: $profile $scenario".logI()
    return engine.setAudioProfile(profile, scenario)
  }

  fun getParameter(parameterKey: String, extraInfo: String): String {
    return engine.getParameter(parameterKey, extraInfo)
  }

  fun subscribeRemoteAudioStream(uid: Long, subscribe: Boolean): Int {
    "subscribeRemoteAudioStream $subscribe".logI()
    return engine.subscribeRemoteAudioStream(uid, subscribe)
  }

  /**
   * Makes the same engine call as enableMediaPub with the media type fixed at 0, and logs the
   * result before returning it.
   */
  fun enableAudioMediaPub(enable: Boolean): Int {
    val ret = engine.enableMediaPub(0, enable)
    "enableAudioMediaPub: enable=$enable, result=$ret".logI()
    return ret
  }

  fun startAudioMixing(option: NERtcCreateAudioMixingOption): Int {
    "startAudioMixing".logI()
    return engine.startAudioMixing(option)
  }

  fun stopAudioMixing(): Int {
    "stopAudioMixing".logI()
    return engine.stopAudioMixing()
  }

  fun pauseAudioMixing(): Int {
    "pauseAudioMixing".logI()
    return engine.pauseAudioMixing()
  }

  fun resumeAudioMixing(): Int {
    "resumeAudioMixing".logI()
    return engine.resumeAudioMixing()
  }

  fun setAudioMixingSendVolume(volume: Int): Int {
    "setAudioMixingSendVolume volume = $volume".logI()
    return engine.setAudioMixingSendVolume(volume)
  }

  fun setAudioMixingPlaybackVolume(volume: Int): Int {
    "setAudioMixingPlaybackVolume volume = $volume".logI()
    return engine.setAudioMixingPlaybackVolume(volume)
  }

  fun setAudioMixingPitch(pitch: Int): Int {
    return engine.setAudioMixingPitch(pitch)
  }

  /**
   * Reads the engine's pitch through Kotlin's property syntax for its getter; nothing is logged.
   */
  fun getAudioMixingPitch(): Int {
    return engine.audioMixingPitch
  }

  fun playEffect(effectId: Int, option: NERtcCreateAudioEffectOption): Int {
    "playEffect effectId = $effectId".logI()
    return engine.playEffect(effectId, option)
  }

  fun stopEffect(effectId: Int): Int {
    "stopEffect effectId = $effectId".logI()
    return engine.stopEffect(effectId)
  }

  fun stopAllEffects(): Int {
    "stopAllEffects".logI()
    return engine.stopAllEffects()
  }

  fun setEffectSendVolume(effectId: Int, volume: Int): Int {
    "setEffectSendVolume effectId = $effectId volume = $volume".logI()
    return engine.setEffectSendVolume(effectId, volume)
  }

  fun setEffectPlaybackVolume(effectId: Int, volume: Int): Int {
    "setEffectPlaybackVolume effectId = $effectId volume = $volume".logI()
    return engine.setEffectPlaybackVolume(effectId, volume)
  }

  fun getEffectSendVolume(effectId: Int): Int {
    "getEffectSendVolume effectId = $effectId".logI()
    return engine.getEffectSendVolume(effectId)
  }

  fun getEffectPlaybackVolume(effectId: Int): Int {
    "getEffectPlaybackVolume effectId = $effectId".logI()
    return engine.getEffectPlaybackVolume(effectId)
  }

  fun setEffectPitch(effectId: Int, pitch: Int): Int {
    return engine.setEffectPitch(effectId, pitch)
  }

  fun getEffectPitch(effectId: Int): Int {
    return engine.getEffectPitch(effectId)
  }

  /**
   * Makes the same engine call as setEffectPositionWithId under a different parameter name.
   */
  fun setEffectPosition(effectId: Int, oddMilliseconds: Long): Int {
    return engine.setEffectPosition(effectId, oddMilliseconds)
  }

  fun getAudioMixingCurrentPosition(): Long {
    return engine.audioMixingCurrentPosition
  }

  fun sendSEIMsg(seiMsg: String) {
    engine.sendSEIMsg(seiMsg)
  }

  fun startLastmileProbeTest(config: LastmileProbeConfig): Int {
    return engine.startLastmileProbeTest(config)
  }

  fun stopLastmileProbeTest(): Int {
    return engine.stopLastmileProbeTest()
  }

  /**
   * The array goes to the engine as given, and no result is passed back to the caller.
   */
  fun setAudioSubscribeOnlyBy(uidArray: LongArray) {
    "setAudioSubscribeOnlyBy".logI()
    engine.setAudioSubscribeOnlyBy(uidArray)
  }

  fun subscribeRemoteAudioSubStream(uid: Long, subscribe: Boolean): Int {
    val ret = engine.subscribeRemoteSubStreamAudio(uid, subscribe)
    "subscribeRemoteAudioSubStream: uid=$uid, subscribe=$subscribe, ret=$ret".logI()
    return ret
  }

  fun setupRemoteVideoCanvas(videoRender: IVideoRender?, uid: Long): Int {
    "setupRemoteVideoCanvas".logI()
    return engine.setupRemoteVideoCanvas(videoRender, uid)
  }

  fun subscribeRemoteSubStreamVideo(uid: Long, subscribe: Boolean): Int {
    val ret = engine.subscribeRemoteSubStreamVideo(uid, subscribe)
    "subscribeRemoteSubStreamVideo: uid=$uid, subscribe=$subscribe, ret=$ret".logI()
    return ret
  }

  /**
   * Maps the room stream type to the engine's remote type: HIGH selects the high stream and every
   * other value selects the low stream, so a newly added enum value would subscribe to low.
   * Example: subscribeRemoteVideoStream(42, HIGH, true) calls the engine with uid 42, the high
   * type and true, then logs and returns the engine's code.
   */
  fun subscribeRemoteVideoStream(
      uid: Long,
      streamType: NEVideoStreamType,
      subscribe: Boolean
  ): Int {
    val rtcStreamType =
        if (streamType == NEVideoStreamType.HIGH) {
          NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh
        } else {
          NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeLow
        }
    val ret = engine.subscribeRemoteVideoStream(uid, rtcStreamType, subscribe)
    "subscribeRemoteVideoStream: uid=$uid, streamType=$streamType, subscribe=$subscribe, ret=$ret".logI()
    return ret
  }

  /**
   * Hands the screen config, the projection permission result and the callback to the engine
   * unchanged; a null intent is passed through as is.
   */
  fun startScreenCapture(
      screenConfig: NERtcScreenConfig,
      mediaProjectionPermissionResultData: Intent?,
      callback: MediaProjection.Callback
  ): Int {
    "startScreenCapture,screenConfig:$screenConfig,intent:$mediaProjectionPermissionResultData,callback:$callback".logI()
    return engine.startScreenCapture(
        screenConfig,
        mediaProjectionPermissionResultData,
        callback)
  }

  fun stopScreenCapture() {
    "stopScreenCapture".logI()
    engine.stopScreenCapture()
  }

  /**
   * The callback goes to the engine together with the task, and this method returns only the
   * engine's immediate code.
   */
  fun addLiveStreamTask(taskInfo: NERtcLiveStreamTaskInfo, callback: AddLiveTaskCallback): Int {
    "addLiveStreamTask".logI()
    return engine.addLiveStreamTask(taskInfo, callback)
  }

  fun updateLiveStreamTask(
      taskInfo: NERtcLiveStreamTaskInfo,
      callback: UpdateLiveTaskCallback
  ): Int {
    "updateLiveStreamTask".logI()
    return engine.updateLiveStreamTask(taskInfo, callback)
  }

  fun removeLiveStreamTask(taskId: String, callback: DeleteLiveTaskCallback): Int {
    "removeLiveStreamTask taskId = $taskId".logI()
    return engine.removeLiveStreamTask(taskId, callback)
  }

  /**
   * Relay start, update and stop each log their step and return the engine code unchanged.
   */
  fun startChannelMediaRelay(
      relayConfiguration: NERtcMediaRelayParam.ChannelMediaRelayConfiguration
  ): Int {
    "startRtcChannelMediaRelay".logI()
    return engine.startChannelMediaRelay(relayConfiguration)
  }

  fun updateChannelMediaRelay(
      relayConfiguration: NERtcMediaRelayParam.ChannelMediaRelayConfiguration
  ): Int {
    "updateChannelMediaRelay".logI()
    return engine.updateChannelMediaRelay(relayConfiguration)
  }

  /**
   * Logs each call and returns the engine's offset unchanged.
   */
  fun getNtpTimeOffset(): Long {
    "getNtpTimeOffset".logI()
    return engine.getNtpTimeOffset()
  }

  /**
   * A null observer is passed to the engine as is.
   */
  fun setStatsObserver(observer: NERtcStatsObserver?) {
    engine.setStatsObserver(observer)
  }

  fun stopChannelMediaRelay(): Int {
    "stopChannelMediaRelay".logI()
    return engine.stopChannelMediaRelay()
  }

  /**
   * Effect position, current position and duration are set or read by id directly on the engine.
   */
  fun setEffectPositionWithId(id: Int, time: Long): Int {
    return engine.setEffectPosition(id, time)
  }

  fun getEffectCurrentPositionWithId(id: Int): Long {
    return engine.getEffectCurrentPosition(id)
  }

  fun getEffectDurationWithId(id: Int): Long {
    return engine.getEffectDuration(id)
  }

  /**
   * An inner class, so callback registration goes through this repository's registry rather than
   * straight to the engine. getRtcEngine returns the engine the wrapper was built with, which is
   * the repository's lazy engine.
   */
  inner class RtcEngineWrapperImpl(private val engine: NERtcEx) : NERtcWrapper {

    override fun addRtcCallback(callback: NERtcCallbackEx) {
      addListener(callback)
    }

    override fun getRtcEngine(): NERtcEx {
      return engine
    }

    override fun removeRtcCallback(callback: NERtcCallbackEx) {
      removeListener(callback)
    }
  }
}
