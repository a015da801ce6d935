/*
 * Bridges a room's RTC needs to the NERtc engine held by rtcRepository, and keeps the local
 * member's media flags in RoomData in step with both the engine and the room server. When
 * isSupported holds, construction initialises the engine for roomUuid and applies the role's audio
 * and video params. It also registers a callback that turns engine events into room listener
 * notifications and per-member channel flags. Most effect, mixing and volume methods only map room
 * types or user uuids to engine types and rtc uids, then return the code from handleResult. Mute,
 * unmute and screen share combine server stream updates with engine calls: muting acts locally
 * first and syncs to the server in a background job, while unmuting asks the server first and
 * touches the engine only on success. destroy detaches the callback and releases the engine, so it
 * has to be the last call.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame
import com.netease.lava.nertc.sdk.audio.NERtcAudioType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFormat
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrame
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioType
import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRtcAudioFrameObserver
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.model.NEAudioDumpType
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomReverbParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrameRequestFormat
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.api.model.NERtcServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.RoomContextImpl
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.PermissionStreams
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RtcRepository
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Converts an engine audio frame into the room kit type: the two engine format types map to the
 * matching room types, and channels, sample rate, bytes per sample, samples per channel and data
 * are handed over as they are.
 */
internal fun NERtcAudioFrame.toRoomKitRtcAudioFrame(): NERoomRtcAudioFrame {
  return NERoomRtcAudioFrame(
    NERoomRtcAudioFormat(
      when (format.type) {
        NERtcAudioType.kAudioTypeUnknown -> NERoomRtcAudioType.UNKNOWN
        NERtcAudioType.kAudioTypePCM16 -> NERoomRtcAudioType.PCM16
      },
      format.channels,
      format.sampleRate,
      format.bytesPerSample,
      format.samplesPerChannel
    ),
    data
  )
}

/**
 * This function and the extension above would both compile to a static method taking one
 * NERtcAudioFrame, so the JVM name is changed to keep the two signatures apart; Java callers use
 * toRoomKitRtcAudioFrameOf.
 */
@JvmName("toRoomKitRtcAudioFrameOf")
internal fun toRoomKitRtcAudioFrame(frame: NERtcAudioFrame) = frame.toRoomKitRtcAudioFrame()

internal class RtcControllerImpl(
  private val options: NEJoinRoomOptions,
  private val serverConfig: NERtcServerConfig?,
  private val templateResult: RoomTemplateResult,
  private val joinResult: JoinRoomResult,
  internal val roomData: RoomData,
  private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
  internal val retrofitRoomService: RoomRepository,
  private val retrofitRtcService: RtcRepository,
  internal val onSyncStateError: () -> Unit
) : PreviewControllerImpl(roomUuid = roomData.roomUuid), NERoomRtcController, IDestroyable {
  companion object {
    const val TAG = "RtcControllerImpl"

    /** 操作超时 */
    private const val STREAM_ACTION_TIMEOUT = 60 * 1000L

    /** 操作重试等待时间 */
    private const val STREAM_ACTION_DELAY = 15 * 1000L

    /** 操作重试次数 */
    private const val STREAM_ACTION_RETRY = 3
  }

  private val rtcCid = joinResult.room.rtcCid

  // Held as a string; calls that need a numeric uid parse it with toLongOrNull, and joinRtcChannel
  // falls back to 0 when it is null or not a number.
  internal val rtcUid = joinResult.member.rtcUid

  private val rtcKey = joinResult.member.rtcKey

  internal val roomUuid = joinResult.room.roomUuid

  internal val userUuid = joinResult.member.userUuid

  // Captured once at construction; the in-channel checks read this reference, while the mute flags
  // are written through roomData.localMember.
  private val myself = roomData.localMember

  // Audio and video each have one counter that mute and unmute share; incrementAndGet makes the
  // first action 1, so a mute followed by an unmute of the same medium carries 1 and then 2.
  private val audioActionSequence = AtomicInteger(0)

  private val videoActionSequence = AtomicInteger(0)

  // True only after the engine accepted enableLocalAudio(true). It tracks the capture device, not
  // the mute state, and it gates the unmute handler and the device teardown in destroy.
  internal var audioEnabled = false

  private var videoEnabled = false

  // Holds the caller of the pending join until onJoinChannel reports; it is cleared after one
  // report, so a later join event finds no caller.
  internal var joinRtcChannelCallback: NECallback<Unit>? = null

  // Fetched on first use, which is init when the room supports RTC; every engine call of this
  // class goes through this one repository for roomUuid.
  internal val rtcRepository by lazy { RTCRepository.getInstance(roomUuid) }

  // Serialises the server join request and the engine joinChannel call across concurrent
  // joinRtcChannel calls.
  private val joinRtcChannelMutex = Mutex()

  // Background job that pushes the local audio mute to the server. Each mute replaces it, and a
  // successful unmute or destroy cancels it. waitUntilAudioAndVideoSyncJobsFinished awaits it.
  private var syncAudioMuteStateJob: Job? = null

  private var syncVideoMuteStateJob: Job? = null

  private var rtcCallback: NERtcCallbackEx? = null

  // Without rtcCid, rtcUid and rtcKey nothing is initialised and rtcCallback stays null, so
  // destroy skips removeListener.
  init {
    if (!isSupported) {
      RoomLog.e(TAG, "rtc is unsupported in current room")
    } else {
      alreadyInitRTC = true
      rtcCallback =
        object : NERtcCallbackWrapper() {
          override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
            RoomLog.i(
              TAG,
              "onJoinChannel: result=$result, channelId=$channelId:$rtcCid, elapsed=$elapsed"
            )
            // A result of 0 means joined; any other code is passed unchanged to the waiting
            // callback as its failure code.
            val isInRtcChannel = result == 0
            roomData.localMember.isInRtcChannelOnClientSide = isInRtcChannel
            joinRtcChannelCallback?.let {
              with(CallbackExt) { it.onResult(if (isInRtcChannel) 0 else result) }
            }
            joinRtcChannelCallback = null
            // Runs only after a successful join. Media publishing is turned off before the device
            // is enabled, so opening the microphone does not start sending audio.
            if (isInRtcChannel && options.enableMyAudioDeviceOnJoinRtc) {
              RoomLog.i(TAG, "enableMyAudioDeviceOnJoinRtc")
              // 初始营静音状态
              rtcRepository.enableAudioMediaPub(false)
              enableLocalAudio()
            }
          }

          // A rejoin changes only the client-side flag; no listener is notified and any pending
          // join callback is left alone.
          override fun onReJoinChannel(result: Int, channelId: Long) {
            RoomLog.i(TAG, "onReJoinChannel: result=$result, channelId=$channelId")
            roomData.localMember.isInRtcChannelOnClientSide = result == 0
          }

          override fun onLeaveChannel(result: Int) {
            RoomLog.i(TAG, "onLeaveChannel: result=$result")
            roomData.localMember.isInRtcChannelOnClientSide = false
          }

          // A disconnect both resets the flag and notifies listeners, whereas onLeaveChannel only
          // resets the flag.
          override fun onDisconnect(reason: Int) {
            RoomLog.i(TAG, "onDisconnect: reason=$reason")
            roomData.localMember.isInRtcChannelOnClientSide = false
            roomListenerRegistry.notifyListeners(RtcDisconnectAction(reason))
          }

          override fun onError(code: Int) {
            RoomLog.e(TAG, "onError: code=$code")
            roomListenerRegistry.notifyListeners(RtcErrorAction(code))
          }

          // Maps the engine device code to an output route: 0 is speaker, 1 is wired headset and 3
          // is Bluetooth headset. Anything else, for example 2, falls through to earpiece.
          override fun onAudioDeviceChanged(device: Int) {
            val newDevice =
              when (device) {
                0 -> NEAudioOutputDevice.SPEAKER_PHONE
                1 -> NEAudioOutputDevice.WIRED_HEADSET
                3 -> NEAudioOutputDevice.BLUETOOTH_HEADSET
                else -> NEAudioOutputDevice.EARPIECE
              }
            roomListenerRegistry.notifyListeners(RtcAudioOutputDeviceChangedAction(newDevice))
          }

          override fun onAudioEffectFinished(effectId: Int) {
            RoomLog.i(TAG, "onAudioEffectFinished: effectId=$effectId")
            roomListenerRegistry.notifyListeners(RtcAudioEffectFinishedAction(effectId))
          }

          override fun onAudioEffectTimestampUpdate(effectId: Long, timeStampMS: Long) {
            roomListenerRegistry.notifyListeners(RtcAudioEffectTimestampAction(effectId, timeStampMS))
          }

          override fun onAudioMixingStateChanged(reason: Int) {
            RoomLog.i(TAG, "onAudioMixingStateChanged: reason=$reason")
            roomListenerRegistry.notifyListeners(RtcAudioMixingStateAction(reason))
          }

          override fun onLocalAudioVolumeIndication(volume: Int, vad: Boolean) {
            roomListenerRegistry.notifyListeners(RtcLocalAudioVolumeAction(volume, vad))
          }

          override fun onRemoteAudioVolumeIndication(
            volumeArray: Array<out NERtcAudioVolumeInfo>?,
            totalVolume: Int
          ) {
            // A null array produces no event. Entries whose uid maps to no known member are
            // dropped, so the list can be shorter than the array, while totalVolume is passed
            // through as given.
            if (volumeArray != null) {
              val volumeInfos =
                volumeArray.mapNotNull {
                  roomData.getMember(it.uid)?.let { member ->
                    NEMemberVolumeInfo(member.uuid, it.volume)
                  }
                }
              roomListenerRegistry.notifyListeners(RtcRemoteAudioVolumeAction(volumeInfos, totalVolume))
            }
          }

          override fun onUserJoined(uid: Long, extraInfo: NERtcUserJoinExtraInfo?) {
            RoomLog.i(TAG, "onUserJoined: uid=$uid, info=$extraInfo")
            // Members are looked up by the rtc uid as a string; a user the engine reports before
            // the room knows them is parked in pendingJoinedRtcIds instead of being lost.
            val member = roomData.rtcId2members[uid.toString()]
            if (member != null) {
              member.isInRtcChannelOnClientSide = true
            } else {
              roomData.pendingJoinedRtcIds.add(uid.toString())
            }
          }

          override fun onUserLeave(uid: Long, reason: Int, extraInfo: NERtcUserLeaveExtraInfo?) {
            RoomLog.i(TAG, "onUserLeave: uid=$uid, reason=$reason")
            // The pending id is removed whether or not a member matched, so a user who joins and
            // leaves before being known leaves nothing behind.
            val member = roomData.rtcId2members[uid.toString()]
            member?.isInRtcChannelOnClientSide = false
            roomData.pendingJoinedRtcIds.remove(uid.toString())
          }

          override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
            roomListenerRegistry.notifyListeners(RtcVirtualBackgroundAction(enabled, reason))
          }

          override fun onRecvSEIMsg(userID: Long, seiMsg: String?) {
            // Null SEI messages are dropped; each non-null one is forwarded together with this
            // controller and the sender's engine uid.
            seiMsg?.let {
              roomListenerRegistry.notifyListeners(RtcRecvSeiMsgAction(this@RtcControllerImpl, userID, seiMsg))
            }
          }
        }

      // The engine log level is read from RtcUtils.logLevel here, so changing it after
      // construction does not affect this room.
      val rtcOption =
        NERtcOption().apply {
          logLevel = RtcUtils.logLevel
          logDir = RoomLog.getNERtcRootPath(ContextRegistry.context)
          serverAddresses = normalizeToServerAddresses(serverConfig)
        }

      rtcRepository.run {
        // isSupported has already checked that rtcKey is non-empty, so the non-null assertion
        // cannot throw on this path.
        initialize(ContextRegistry.context, roomUuid, rtcKey!!, rtcOption)
        addListener(rtcCallback!!)
        // Role params are optional, and missing audio or video params leave the engine defaults in
        // place; unknown profile or scenario names map to 0 through RtcUtils.
        roomData.localMember.role.params?.let { params ->
          params.audio?.let {
            RoomLog.i(
              TAG,
              "use audio params: $it"
            )
            setLocalAudioProfile(
              RtcUtils.getRtcAudioProfile(it.profile),
              RtcUtils.getRtcAudioScenario(it.scenario)
            )
          }
          params.video?.let {
            RoomLog.i(
              TAG,
              "use video params: $it"
            )
            NERtcVideoConfig().apply {
              // Negative sizes are clamped, so a width of -1 is sent as 0; RtcUtils rounds the
              // frame rate down to one of its candidate rates.
              width = max(it.width, 0)
              height = max(it.height, 0)
              frameRate = RtcUtils.getRtcVideoFrameRate(it.fps)
              setLocalVideoConfig(this)
            }
          }
        }
      }
    }
  }

  // Builds a relay configuration with one destination keyed by channelName. The configuration and
  // the info are inner classes of NERtcMediaRelayParam, so each one needs its own outer instance.
  internal fun ChannelMediaRelayConfiguration(
    token: String?,
    channelName: String?,
    uid: Long
  ): NERtcMediaRelayParam.ChannelMediaRelayConfiguration {
    val configuration = NERtcMediaRelayParam().ChannelMediaRelayConfiguration()
    configuration.setDestChannelInfo(
      channelName,
      NERtcMediaRelayParam().ChannelMediaRelayInfo(token, channelName, uid)
    )
    return configuration
  }

  // Clears the flag before the engine call and ignores the result, so the class treats audio as
  // off even if disabling failed.
  internal fun disableLocalAudio() {
    audioEnabled = false
    rtcRepository.enableLocalAudio(false)
  }

  internal fun disableLocalVideo() {
    videoEnabled = false
    rtcRepository.enableLocalVideo(false)
  }

  // Does nothing when audio is already enabled. The flag becomes true only on a 0 result, so after
  // a failure the next call tries the engine again.
  internal fun enableLocalAudio() {
    if (!audioEnabled) {
      val result = rtcRepository.enableLocalAudio(true)
      RoomLog.i(TAG, "enableLocalAudio: result=$result")
      audioEnabled = result == 0
    }
  }

  internal fun enableLocalVideo() {
    if (!videoEnabled) {
      val result = rtcRepository.enableLocalVideo(true)
      RoomLog.i(TAG, "enableLocalVideo: result=$result")
      videoEnabled = result == 0
    }
  }

  // Throws IllegalStateException; callers run it inside a launched block, so the exception is
  // raised there rather than returned as a code.
  private fun checkInRtcChannelOrThrow() {
    if (!myself.isInRtcChannelOnClientSide) {
      throw IllegalStateException("Not in rtc channel")
    }
  }

  // rtcCid, rtcUid and rtcKey must all be non-null and non-empty; an empty rtcKey alone, for
  // example, makes the whole controller unsupported.
  override val isSupported: Boolean
    get() = !rtcCid.isNullOrEmpty() && !rtcUid.isNullOrEmpty() && !rtcKey.isNullOrEmpty()

  // Looks the room context up through the global room service instead of a stored reference; any
  // context that is not a RoomContextImpl, null included, yields null.
  override fun getScreenSharingUserUuid(): String? {
    val roomContext =
      NERoomKit.instance.getService(NERoomService::class.java).getRoomContext(roomUuid)
    if (roomContext is RoomContextImpl) {
      return roomContext.screenSharingUserUuid
    }
    return null
  }

  override fun joinRtcChannel(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "joinRtcChannel")
    // This guard reads isInRtcChannel, while the engine callbacks only update
    // isInRtcChannelOnClientSide.
    if (roomData.localMember.isInRtcChannel) {
      RoomLog.e(TAG, "Failed to joinRtcChannel because you are already in Rtc Channel")
      if (callback != null) {
        with(CallbackExt) {
          callback.onResult(-1, "Failed to joinRtcChannel because you are already in Rtc Channel")
        }
      }
      return
    }
    launch {
      joinRtcChannelMutex.withLock {
        retrofitRtcService
          .joinRtcChannel(roomUuid)
          .onSuccessWithData {
            RoomLog.i(TAG, "joinRtcChannel: success $it")
            // the result is reported from onJoinChannel
            joinRtcChannelCallback = callback
            // The engine join needs the token from the server reply. A null rtcCid becomes an
            // empty channel name, and an unparsable rtcUid becomes 0.
            val result = rtcRepository.joinChannel(it.rtcToken, rtcCid.orEmpty(), rtcUid?.toLongOrNull() ?: 0L)
            // A non-zero return means the engine rejected the call synchronously, so the stored
            // callback is cleared and given the code here instead of waiting for onJoinChannel.
            if (result != 0) {
              joinRtcChannelCallback = null
              with(CallbackExt) { callback?.onResult(result) }
            }
          }
          .onFailure(RtcJoinChannelFailureAction(callback))
      }
    }
  }

  // Only the server leave is requested here; what follows on success or failure is left to the two
  // action objects.
  override fun leaveRtcChannel(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "leaveRtcChannel")
    launch(callback) {
      retrofitRtcService
        .leaveRtcChannel(roomUuid)
        .onSuccess(RtcControllerImplLeaveRtcChannelAction(this@RtcControllerImpl))
        .onFailure(RtcControllerImplLeaveRtcChannelFailure)
    }
  }

  override fun destroy() {
    RoomLog.i(TAG, "destroy")
    // Cleared first, so an onJoinChannel that still arrives cannot answer a caller after teardown.
    joinRtcChannelCallback = null
    rtcRepository.run {
      // The listener is removed before release, so engine events during teardown no longer reach
      // this instance; the devices are disabled only if this class had enabled them.
      rtcCallback?.let { removeListener(it) }
      releaseLocalVideoRender()
      if (audioEnabled) {
        enableLocalAudio(false)
      }
      if (videoEnabled) {
        enableLocalVideo(false)
      }
      release(roomUuid)
    }
    // The sync jobs are cancelled after the engine is released, so any pending server sync stops
    // too.
    cancelSyncAudioMuteStateJob()
    cancelSyncVideoMuteStateJob()
  }

  private fun getNextAudioActionSequence(): Int {
    return audioActionSequence.incrementAndGet()
  }

  private fun getNextVideoActionSequence(): Int {
    return videoActionSequence.incrementAndGet()
  }

  override fun adjustPlaybackSignalVolume(volume: Int): Int {
    RoomLog.i(TAG, "adjustPlaybackSignalVolume: volume=$volume")
    return handleResult(rtcRepository.adjustPlaybackSignalVolume(volume))
  }

  override fun adjustRecordingSignalVolume(volume: Int): Int {
    return handleResult(rtcRepository.adjustRecordingSignalVolume(volume))
  }

  override fun adjustUserPlaybackSignalVolume(userUuid: String, volume: Int): Int {
    RoomLog.i(TAG, "adjustUserPlaybackSignalVolume,uid:$userUuid")
    // Returns -1 without calling the engine when the user is unknown or has no numeric rtc uid;
    // the remote canvas, render and subscribe methods below follow the same rule.
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return handleResult(rtcRepository.adjustUserPlaybackSignalVolume(it, volume))
    }
    return -1
  }

  override fun disableEarBack(): Int {
    // Disabling passes a volume of 0, while enableEarBack passes the caller's volume with true.
    return handleResult(rtcRepository.enableEarBack(false, 0))
  }

  override fun disableLocalSubStreamAudio(): Int {
    return handleResult(rtcRepository.enableLocalSubStreamAudio(false))
  }

  override fun enableAudioVolumeIndication(enabled: Boolean, interval: Int): Int {
    // In the two-argument form, voice activity detection is off.
    return enableAudioVolumeIndication(enabled, interval, false)
  }

  override fun enableAudioVolumeIndication(
    enabled: Boolean,
    interval: Int,
    enableVad: Boolean
  ): Int {
    return handleResult(rtcRepository.enableAudioVolumeIndication(enabled, interval, enableVad))
  }

  override fun enableEarBack(volume: Int): Int {
    return handleResult(rtcRepository.enableEarBack(true, volume))
  }

  override fun enableLocalSubStreamAudio(): Int {
    return handleResult(rtcRepository.enableLocalSubStreamAudio(true))
  }

  override fun enableMediaPub(media: Int, enabled: Boolean): Int {
    RoomLog.i(TAG, "enableMediaPub: $media $enabled")
    return handleResult(rtcRepository.enableMediaPub(media, enabled))
  }

  override fun getAudioMixingCurrentPosition(): Long {
    return rtcRepository.getAudioMixingCurrentPosition()
  }

  override fun getAudioMixingPitch(): Int {
    return rtcRepository.getAudioMixingPitch()
  }

  override fun getEffectCurrentPositionWithId(id: Int): Long {
    return rtcRepository.getEffectCurrentPositionWithId(id)
  }

  override fun getEffectDurationWithId(id: Int): Long {
    return rtcRepository.getEffectDurationWithId(id)
  }

  override fun getEffectPitch(id: Int): Int {
    return rtcRepository.getEffectPitch(id)
  }

  override fun getEffectPlaybackVolume(id: Int): Int {
    return rtcRepository.getEffectPlaybackVolume(id)
  }

  override fun getEffectSendVolume(id: Int): Int {
    return rtcRepository.getEffectSendVolume(id)
  }

  override fun getNtpTimeOffset(): Long {
    return rtcRepository.getNtpTimeOffset()
  }

  override fun getParameter(parameterKey: String, extraInfo: String): String {
    return rtcRepository.getParameter(parameterKey, extraInfo)
  }

  override fun isSpeakerphoneOn(): Boolean {
    // Returns false without querying the engine when the room is unsupported, because init never
    // set the engine up in that case.
    return isSupported && rtcRepository.isSpeakerphoneOn()
  }

  override fun muteMemberAudio(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "muteMemberAudio: user=$userUuid")
    launch(callback) {
      // Only the server record of the other member's audio stream is deleted; the block returns
      // that result after logging it.
      retrofitRoomService.deleteMemberStream(roomUuid, userUuid, "audio").also {
        RoomLog.i(TAG, "muteMemberAudio: user=$userUuid, result=${it.toShortString()}")
      }
    }
  }

  override fun muteMemberVideo(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "muteMemberVideo: user=$userUuid")
    launch(callback) {
      retrofitRoomService.deleteMemberStream(roomUuid, userUuid, "video").also {
        RoomLog.i(TAG, "muteMemberVideo: user=$userUuid, result=${it.toShortString()}")
      }
    }
  }

  override fun muteMyAudio(callback: NECallback<Unit>?) {
    // Muting defaults to not publishing the audio media, while unmuting defaults to publishing it.
    muteMyAudioInner(enableMediaPub = false, callback)
  }

  override fun muteMyAudio(enableMediaPub: Boolean, callback: NECallback<Unit>?) {
    muteMyAudioInner(enableMediaPub, callback)
  }

  private fun muteMyAudioInner(enableMediaPub: Boolean, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "muteMyAudio: enableMediaPub=$enableMediaPub")
    launch {
      // Unlike muteMyVideo, which throws, this reports -1 with a message and leaves every flag
      // unchanged.
      if (!myself.isInRtcChannelOnClientSide) {
        if (callback != null) {
          with(CallbackExt) { callback.onResult(-1, "Not in rtc channel") }
        }
        return@launch
      }
      // Local state changes before any server call, so audio stops at once. The previous sync job
      // is cancelled so that only the newest mute is pushed to the server.
      roomData.localMember.isAudioOn = false
      rtcRepository.run {
        muteLocalAudioStream(true)
        enableAudioMediaPub(enableMediaPub)
        cancelSyncAudioMuteStateJob()
      }
      // The sequence is drawn after the old job is cancelled, so the new sync request carries a
      // larger number than any earlier audio action.
      val sequence = getNextAudioActionSequence()
      syncAudioMuteStateJob =
        launchSyncMuteStateJob("audio") {
          RtcControllerImplMuteMyAudioRequest(this@RtcControllerImpl, sequence).run()
        }
      // The callback is posted right after the job starts and does not wait for the server sync,
      // whose outcome is handled inside the job.
      post { RtcControllerImplMuteMyAudioCallback(callback).run() }
    }
  }

  override fun muteMyVideo(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "muteMyVideo")
    launch {
      // Video mute disables the camera device itself, not just the stream, so videoEnabled becomes
      // false and a later unmute has to enable the device again.
      checkInRtcChannelOrThrow()
      disableLocalVideo()
      roomData.localMember.isVideoOn = false
      cancelSyncVideoMuteStateJob()
      val sequence = getNextVideoActionSequence()
      syncVideoMuteStateJob =
        launchSyncMuteStateJob("video") {
          RtcControllerImplMuteMyVideoRequest(this@RtcControllerImpl, sequence).run()
        }
      post { RtcControllerImplMuteMyVideoCallback(callback).run() }
    }
  }

  override fun pauseAudioMixing(): Int {
    return handleResult(rtcRepository.pauseAudioMixing())
  }

  override fun pauseEffect(effect: Int): Int {
    return handleResult(rtcRepository.pauseEffect(effect))
  }

  override fun pauseLocalAudioRecording(): Int {
    // Pauses only the engine stream; isAudioOn, the server record and the sync job are left
    // untouched.
    RoomLog.i(TAG, "pauseLocalAudioRecording")
    return handleResult(rtcRepository.muteLocalAudioStream(true))
  }

  override fun pauseLocalVideoCapture(): Int {
    RoomLog.i(TAG, "pauseLocalVideoCapture")
    return handleResult(rtcRepository.muteLocalVideoStream(true))
  }

  override fun playEffect(effect: Int, option: NERoomCreateAudioEffectOption): Int {
    val rtcOption =
      NERtcCreateAudioEffectOption().apply {
        path = option.path
        loopCount = option.loopCount
        sendEnabled = option.sendEnabled
        sendVolume = option.sendVolume
        playbackEnabled = option.playbackEnabled
        playbackVolume = option.playbackVolume
        startTimestamp = option.startTimestamp
        progressInterval = option.progressInterval
        // Any stream type other than the sub type is sent on the main stream.
        sendWithAudioType =
          if (option.sendWithAudioType == NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub) {
            NERtcAudioStreamType.kNERtcAudioStreamTypeSub
          } else {
            NERtcAudioStreamType.kNERtcAudioStreamTypeMain
          }
      }
    return handleResult(rtcRepository.playEffect(effect, rtcOption))
  }

  override fun pushExternalVideoFrame(frame: NERoomVideoFrame): Int {
    // The engine reports a boolean here, which is turned into 0 or -1 directly instead of going
    // through handleResult.
    return if (rtcRepository.pushExternalVideoFrame(frame)) {
      0
    } else {
      -1
    }
  }

  override fun resumeAudioMixing(): Int {
    return handleResult(rtcRepository.resumeAudioMixing())
  }

  override fun resumeEffect(effect: Int): Int {
    return handleResult(rtcRepository.resumeEffect(effect))
  }

  override fun resumeLocalAudioRecording(): Int {
    RoomLog.i(TAG, "resumeLocalAudioRecording")
    return handleResult(rtcRepository.muteLocalAudioStream(false))
  }

  override fun resumeLocalVideoCapture(): Int {
    RoomLog.i(TAG, "resumeLocalVideoCapture")
    return handleResult(rtcRepository.muteLocalVideoStream(false))
  }

  override fun sendSEIMsg(seiMsg: String) {
    rtcRepository.sendSEIMsg(seiMsg)
  }

  override fun setAudioFrameObserver(observer: NERoomRtcAudioFrameObserver?): Int {
    // A null observer passes null to the engine; otherwise the observer is wrapped in an adapter
    // built with roomData.
    return handleResult(
      rtcRepository
        .setAudioFrameObserver(observer?.let { RtcAudioFrameObserverAdapter(it, roomData) })
    )
  }

  override fun setAudioMixingPitch(pitch: Int): Int {
    return handleResult(rtcRepository.setAudioMixingPitch(pitch))
  }

  override fun setAudioMixingPlaybackVolume(volume: Int): Int {
    return handleResult(rtcRepository.setAudioMixingPlaybackVolume(volume))
  }

  override fun setAudioMixingSendVolume(volume: Int): Int {
    return handleResult(rtcRepository.setAudioMixingSendVolume(volume))
  }

  override fun setAudioProfile(profile: Int, scenario: Int): Int {
    return handleResult(rtcRepository.setLocalAudioProfile(profile, scenario))
  }

  override fun setAudioSubscribeOnlyBy(uidList: List<String>) {
    // Users that are unknown or have no numeric rtc uid are left out without notice, so a list of
    // three uuids with one unknown subscribes to two.
    rtcRepository.setAudioSubscribeOnlyBy(
      uidList.mapNotNull { roomData.uid2members[it]?.rtcUid?.toLongOrNull() }.toLongArray()
    )
  }

  override fun setChannelProfile(profile: Int): Int {
    return handleResult(rtcRepository.setChannelProfile(profile))
  }

  override fun setClientRole(role: Int): Int {
    RoomLog.i(TAG, "setClientRole: role=$role")
    return handleResult(rtcRepository.setClientRole(role))
  }

  override fun setEffectPitch(effect: Int, pitch: Int): Int {
    return handleResult(rtcRepository.setEffectPitch(effect, pitch))
  }

  override fun setEffectPlaybackVolume(effect: Int, volume: Int): Int {
    return handleResult(rtcRepository.setEffectPlaybackVolume(effect, volume))
  }

  override fun setEffectPosition(effect: Int, pos: Long): Int {
    return handleResult(rtcRepository.setEffectPosition(effect, pos))
  }

  override fun setEffectPositionWithId(id: Int, pos: Long): Int {
    return handleResult(rtcRepository.setEffectPositionWithId(id, pos))
  }

  override fun setEffectSendVolume(effect: Int, volume: Int): Int {
    return handleResult(rtcRepository.setEffectSendVolume(effect, volume))
  }

  override fun setExternalVideoSource(enable: Boolean): Int {
    RoomLog.i(TAG, "setExternalVideoSource")
    return handleResult(rtcRepository.setExternalVideoSource(enable))
  }

  override fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int {
    return handleResult(rtcRepository.setLocalVoiceEqualization(bandFrequency, bandGain))
  }

  override fun setLocalVoicePitch(voicePitch: Double): Int {
    return handleResult(rtcRepository.setLocalVoicePitch(voicePitch))
  }

  override fun setLocalVoiceReverbParam(param: NERoomReverbParam): Int {
    val rtcParam =
      NERtcReverbParam().apply {
        wetGain = param.wetGain
        dryGain = param.dryGain
        damping = param.damping
        decayTime = param.decayTime
        preDelay = param.preDelay
        roomSize = param.roomSize
      }
    return handleResult(rtcRepository.setLocalVoiceReverbParam(rtcParam))
  }

  override fun setMixedAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int {
    val rtcFormat =
      NERtcAudioFrameRequestFormat().apply {
        setChannels(format.channels)
        setSampleRate(format.sampleRate)
        setOpMode(format.opMode)
      }
    return handleResult(rtcRepository.setMixedAudioFrameParameters(rtcFormat))
  }

  override fun setParameters(parameter: String, value: Any) {
    rtcRepository.setParameters(parameter, value)
  }

  override fun setRecordDeviceMute(mute: Boolean): Int {
    return handleResult(rtcRepository.setRecordDeviceMute(mute))
  }

  override fun setRecordingAudioFrameParameters(
    format: NERoomRtcAudioFrameRequestFormat
  ): Int {
    val rtcFormat =
      NERtcAudioFrameRequestFormat().apply {
        setChannels(format.channels)
        setSampleRate(format.sampleRate)
        setOpMode(format.opMode)
      }
    return handleResult(rtcRepository.setRecordingAudioFrameParameters(rtcFormat))
  }

  override fun setSpeakerphoneOn(enable: Boolean): Int {
    return handleResult(rtcRepository.setSpeakerphoneOn(enable))
  }

  override fun setStreamAlignmentProperty(enable: Boolean) {
    rtcRepository.setStreamAlignmentProperty(enable)
  }

  override fun setupLocalVideoRender(render: IVideoRender?): Int {
    RoomLog.i(TAG, "setupLocalVideoRender: videoRender=$render")
    return handleResult(rtcRepository.setupLocalVideoCanvas(render))
  }

  override fun setupRemoteVideoCanvas(view: NERoomVideoView?, userUuid: String): Int {
    RoomLog.i(TAG, "setupRemoteVideoCanvas，userUuid:$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return handleResult(rtcRepository.setupRemoteVideoCanvas(view?.rtcVideoView, it))
    }
    return -1
  }

  override fun setupRemoteVideoRender(render: IVideoRender?, userUuid: String): Int {
    RoomLog.i(TAG, "setupRemoteVideoRender: videoRender=$render, userUuid=$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return handleResult(rtcRepository.setupRemoteVideoCanvas(render, it))
    }
    return -1
  }

  override fun setupRemoteVideoSubStreamCanvas(view: NERoomVideoView?, userUuid: String): Int {
    RoomLog.i(TAG, "setupRemoteSubStreamVideoCanvas,uid:$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return handleResult(
        rtcRepository.setupRemoteSubStreamVideoCanvas(view?.rtcVideoView, it)
      )
    }
    return -1
  }

  override fun setupRemoteVideoSubStreamRender(render: IVideoRender?, userUuid: String): Int {
    RoomLog.i(TAG, "setupRemoteSubStreamVideoRender: videoRender=$render, userUuid=$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return handleResult(rtcRepository.setupRemoteSubStreamVideoCanvas(render, it))
    }
    return -1
  }

  override fun startAudioDump(type: NEAudioDumpType): Int {
    // Fixed mapping to the engine dump codes: PCM is 0, ALL is 1 and WAV is 2.
    val audioDumpType =
      when (type) {
        NEAudioDumpType.PCM -> 0
        NEAudioDumpType.ALL -> 1
        NEAudioDumpType.WAV -> 2
      }
    return handleResult(rtcRepository.startAudioDump(audioDumpType))
  }

  override fun startAudioMixing(option: NERoomCreateAudioMixingOption): Int {
    val rtcOption =
      NERtcCreateAudioMixingOption().apply {
        path = option.path
        loopCount = option.loopCount
        sendEnabled = option.sendEnabled
        sendVolume = option.sendVolume
        playbackEnabled = option.playbackEnabled
        playbackVolume = option.playbackVolume
        startTimeStamp = option.startTimeStamp
        sendWithAudioType =
          if (option.sendWithAudioType == NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub) {
            NERtcAudioStreamType.kNERtcAudioStreamTypeSub
          } else {
            NERtcAudioStreamType.kNERtcAudioStreamTypeMain
          }
      }
    return handleResult(rtcRepository.startAudioMixing(rtcOption))
  }

  override fun startChannelMediaRelay(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "startChannelMediaRelay")
    launch {
      // The server join request is reused only to obtain an rtc token for the relay; a null token
      // is passed on as an empty string.
      retrofitRtcService
        .joinRtcChannel(roomUuid)
        .onSuccessWithData {
          RoomLog.i(TAG, "startChannelMediaRelay: success $it")
          RtcControllerImplStartChannelMediaRelayAction(this@RtcControllerImpl, callback)(it.rtcToken ?: "")
        }
        .onFailure(RtcControllerImplStartChannelMediaRelayFailure(callback))
    }
  }

  override fun startScreenShare(
    screenShareResultData: Intent,
    mediaProjectionCallback: MediaProjection.Callback,
    callback: NECallback<Unit>?
  ) {
    RoomLog.d(TAG, "startLocalScreenShare")
    launch {
      // This check runs before the server request, so when the member is not in the channel the
      // server never records a sub video stream.
      if (!myself.isInRtcChannelOnClientSide) {
        if (callback != null) {
          with(CallbackExt) { callback.onResult(-1, "Not in rtc channel") }
        }
        return@launch
      }
      // Without screen params in the role, the engine config keeps its own defaults.
      val screenConfig =
        NERtcScreenConfig().apply {
          roomData.localMember.role.params?.screen?.let { screenSharingParams ->
            videoProfile = RtcUtils.getRtcVideoProfile(screenSharingParams.videoProfile)
            frameRate = RtcUtils.getRtcVideoFrameRate(screenSharingParams.fps)
          }
        }

      // The server must accept the subVideo stream first, and only then does the success action
      // get the config and projection data; a refusal reaches the caller through
      // ScreenShareSubStreamErrorHandler.
      retrofitRoomService
        .updateMemberStream(roomUuid, userUuid, "subVideo", mapOf("value" to 1))
        .onSuccess(
          RtcControllerImplStartScreenShareAction(
            this@RtcControllerImpl,
            screenConfig,
            screenShareResultData,
            mediaProjectionCallback,
            callback
          )
        )
        .onFailure(ScreenShareSubStreamErrorHandler(callback))
    }
  }

  override fun stopAllEffects(): Int {
    return handleResult(rtcRepository.stopAllEffects())
  }

  override fun stopAudioDump(): Int {
    return handleResult(rtcRepository.stopAudioDump())
  }

  override fun stopAudioMixing(): Int {
    return handleResult(rtcRepository.stopAudioMixing())
  }

  override fun stopChannelMediaRelay(): Int {
    RoomLog.i(TAG, "stopChannelMediaRelay")
    return handleResult(rtcRepository.stopChannelMediaRelay())
  }

  override fun stopEffect(effect: Int): Int {
    return handleResult(rtcRepository.stopEffect(effect))
  }

  override fun stopMemberScreenShare(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "stopMemberScreenShare: userUuid=$userUuid")
    launch(callback) {
      // An unknown user gives null, which also fails this check, so both cases return -1 without a
      // server call.
      if (roomData.uid2members[userUuid]?.isSharingScreen != true) {
        return@launch NEResult<Unit>(
          -1,
          msg = "User($userUuid) is not sharing screen"
        )
      }
      retrofitRoomService.deleteMemberStream(roomUuid, userUuid, "subVideo").also {
        RoomLog.i(TAG, "stopMemberScreenShare: user=$userUuid, result=${it.toShortString()}")
      }
    }
  }

  override fun stopScreenShare(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "stopLocalScreenShare")
    launch(callback) {
      // Returns -1 without a server call when the local flag says no screen is shared.
      if (!roomData.localMember.isSharingScreen) {
        return@launch NEResult<Unit>(-1, msg = "Local member is not sharing screen")
      }
      // The server goes first: local capture is stopped only if the server deletes the stream, so
      // a failed request leaves capture running.
      retrofitRoomService
        .deleteMemberStream(roomUuid, userUuid, "subVideo")
        .also { RoomLog.i(TAG, "stopLocalScreenShare: ${it.toShortString()}") }
        .onSuccess(StopScreenCaptureHandler(this@RtcControllerImpl))
    }
  }

  override fun subscribeRemoteAudioStream(userUuid: String): Int {
    RoomLog.i(TAG, "subscribeRemoteAudioStream: userUuid=$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return handleResult(rtcRepository.subscribeRemoteAudioStream(it, true))
    }
    return -1
  }

  override fun subscribeRemoteAudioSubStream(userUuid: String): Int {
    RoomLog.i(TAG, "subscribeRemoteAudioSubStream: userUuid=$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return handleResult(rtcRepository.subscribeRemoteAudioSubStream(it, true))
    }
    return -1
  }

  override fun subscribeRemoteVideoStream(userUuid: String, streamType: NEVideoStreamType): Int {
    RoomLog.i(
      TAG,
      "subscribeRemoteVideoStream: userUuid=$userUuid, streamType=$streamType"
    )
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return handleResult(rtcRepository.subscribeRemoteVideoStream(it, streamType, true))
    }
    return -1
  }

  override fun subscribeRemoteVideoSubStream(userUuid: String): Int {
    RoomLog.i(TAG, "subscribeRemoteSubStreamVideo: userUuid=$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return handleResult(rtcRepository.subscribeRemoteSubStreamVideo(it, true))
    }
    return -1
  }

  override fun unmuteMemberAudio(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "unmuteMemberAudio: user=$userUuid")
    launch(callback) {
      // Asks the server to turn the member's audio back on; no local engine call is made for the
      // other member.
      retrofitRoomService.updateMemberStream(roomUuid, userUuid, "audio", mapOf("value" to 1)).also {
        RoomLog.i(TAG, "unmuteMemberAudio: user=$userUuid, result=${it.toShortString()}")
      }
    }
  }

  override fun unmuteMemberVideo(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "unmuteMemberVideo: user=$userUuid")
    launch(callback) {
      retrofitRoomService.updateMemberStream(roomUuid, userUuid, "video", mapOf("value" to 1)).also {
        RoomLog.i(TAG, "unmuteMemberVideo: user=$userUuid, result=${it.toShortString()}")
      }
    }
  }

  override fun unmuteMyAudio(callback: NECallback<Unit>?) {
    unmuteMyAudioInner(enableMediaPub = true, callback)
  }

  override fun unmuteMyAudio(enableMediaPub: Boolean, callback: NECallback<Unit>?) {
    unmuteMyAudioInner(enableMediaPub, callback)
  }

  private fun unmuteMyAudioInner(enableMediaPub: Boolean, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "unmuteMyAudio: enableMediaPub=$enableMediaPub")
    launch(callback) {
      // Unmute reverses the order of mute: the server update with its sequence goes first, and the
      // engine is touched only after it succeeds.
      checkInRtcChannelOrThrow()
      val sequence = getNextAudioActionSequence()
      retrofitRoomService
        .updateMemberStream(roomUuid, userUuid, "audio", mapOf("value" to 1), sequence)
        .also { RoomLog.i(TAG, "unmuteMyAudio: ${it.toShortString()}") }
        .onSuccess(UnmuteMyAudioInnerHandler(this@RtcControllerImpl, enableMediaPub))
    }
  }

  override fun unmuteMyVideo(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "unmuteMyVideo")
    launch(callback) {
      checkInRtcChannelOrThrow()
      val sequence = getNextVideoActionSequence()
      retrofitRoomService
        .updateMemberStream(roomUuid, userUuid, "video", mapOf("value" to 1), sequence)
        .also { RoomLog.i(TAG, "unmuteMyVideo: ${it.toShortString()}") }
        .onSuccess {
          // The handler enables the camera and cancels any pending video sync, and only afterwards
          // is the stream unmuted.
          UnmuteMyVideoHandler(this@RtcControllerImpl)()
          rtcRepository.muteLocalVideoStream(false)
        }
    }
  }

  override fun unsubscribeRemoteAudioStream(userUuid: String): Int {
    RoomLog.i(TAG, "unsubscribeRemoteAudioStream: userUuid=$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      // Unsubscribing reuses the subscribe call with false, and the same -1 rule for unknown users
      // applies.
      return handleResult(rtcRepository.subscribeRemoteAudioStream(it, false))
    }
    return -1
  }

  override fun unsubscribeRemoteAudioSubStream(userUuid: String): Int {
    RoomLog.i(TAG, "subscribeRemoteAudioSubStream: userUuid=$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return handleResult(rtcRepository.subscribeRemoteAudioSubStream(it, false))
    }
    return -1
  }

  override fun unsubscribeRemoteVideoStream(userUuid: String, streamType: NEVideoStreamType): Int {
    RoomLog.i(TAG, "unsubscribeRemoteVideoStream: userUuid=$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return handleResult(rtcRepository.subscribeRemoteVideoStream(it, streamType, false))
    }
    return -1
  }

  override fun unsubscribeRemoteVideoSubStream(userUuid: String): Int {
    RoomLog.i(TAG, "unsubscribeRemoteSubStreamVideo: userUuid=$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return handleResult(rtcRepository.subscribeRemoteSubStreamVideo(it, false))
    }
    return -1
  }

  internal fun cancelSyncAudioMuteStateJob() {
    // Nulling the field makes repeated cancels no-ops and lets
    // waitUntilAudioAndVideoSyncJobsFinished skip a job that is gone.
    syncAudioMuteStateJob?.cancel()
    syncAudioMuteStateJob = null
  }

  internal fun cancelSyncVideoMuteStateJob() {
    syncVideoMuteStateJob?.cancel()
    syncVideoMuteStateJob = null
  }

  suspend fun waitUntilAudioAndVideoSyncJobsFinished() {
    // Waits for the audio job to complete and then the video job; a null job is skipped, so the
    // call returns at once when nothing is pending.
    syncAudioMuteStateJob?.join()
    syncVideoMuteStateJob?.join()
  }

  private fun launchSyncMuteStateJob(
    mediaType: String,
    block: suspend CoroutineScope.() -> NEResult<Unit>
  ): Job {
    // The sync block runs in a new coroutine, and its Job is returned so the caller can store,
    // cancel or await it; mediaType is passed along with the block.
    val job =
      launch {
        // retry the server sync a few times and report an error when it keeps failing
        RtcControllerImplLaunchSyncMuteStateJob(mediaType, this@RtcControllerImpl, block).run()
      }
    return job
  }

  private fun hasPermission(
    videoPermission: List<String>?,
    role: String?
  ): Boolean {
    // A role is allowed when an entry equals it or the role with a .self suffix: for role host,
    // either host or host.self matches. A null or empty list allows nothing.
    return if (videoPermission.isNullOrEmpty()) false
    else {
      for (permissionRole in videoPermission) {
        if (permissionRole == role || permissionRole == "$role.self") return true
      }
      return false
    }
  }

  private fun needCheckAudioPermission(streams: PermissionStreams): Boolean {
    // A missing or empty roles list means the stream is not restricted, so no check is made.
    return streams.audio.roles?.isNotEmpty() ?: false
  }

  private fun hasAudioPermission(
    streams: PermissionStreams,
    role: String?
  ): Boolean {
    return hasPermission(streams.audio.roles, role)
  }

  private fun needCheckVideoPermission(streams: PermissionStreams): Boolean {
    return streams.video?.roles?.isNotEmpty() ?: false
  }

  private fun hasVideoPermission(streams: PermissionStreams, role: String?): Boolean {
    return hasPermission(streams.video?.roles, role)
  }

  private fun needCheckSubVideoPermission(streams: PermissionStreams): Boolean {
    return streams.subVideo?.roles?.isNotEmpty() ?: false
  }

  private fun hasSubVideoPermission(streams: PermissionStreams, role: String?): Boolean {
    return hasPermission(streams.subVideo?.roles, role)
  }

  fun handleStreamsPermission(member: NERoomMember) {
    // The member's role name and flags decide what to turn off, but the calls act on the local
    // member's own streams. A stream is closed only when its role list is non-empty, the role is
    // absent from that list and the stream is currently on. The results are only logged.
    val role = member.role.name
    RoomLog.i(TAG, "handleStreamsPermission roleName:$role")
    val streams = templateResult.permissions.member.streams
    if (needCheckAudioPermission(streams) && !hasAudioPermission(streams, role)) {
      if (member.isAudioOn) {
        // Uses the one-argument mute, so audio publishing is also turned off.
        muteMyAudio { code, message, _ ->
          RoomLog.i(TAG, "handleStreamsPermission muteMyAudio code:$code,message:$message")
        }
      }
    }
    if (needCheckVideoPermission(streams) && !hasVideoPermission(streams, role)) {
      if (member.isVideoOn) {
        muteMyVideo { code, message, _ ->
          RoomLog.i(TAG, "handleStreamsPermission muteMyVideo code:$code,message:$message")
        }
      }
    }
    if (needCheckSubVideoPermission(streams) && !hasSubVideoPermission(streams, role)) {
      if (member.isSharingScreen) {
        stopScreenShare { code, message, _ ->
          RoomLog.i(TAG, "handleStreamsPermission stopScreenShare code:$code,message:$message")
        }
      }
    }
  }

  internal fun syncLocalAudioMuteState() {
    RoomLog.i(TAG, "syncLocalAudioMuteState")
    // Applies roomData.localMember.isAudioOn to the engine. The off branch mutes and stops
    // publishing but leaves the device enabled; the on branch first makes sure the device is
    // enabled.
    if (!roomData.localMember.isAudioOn) {
      rtcRepository.run {
        muteLocalAudioStream(true)
        enableAudioMediaPub(false)
      }
    } else {
      enableLocalAudio()
      rtcRepository.run {
        muteLocalAudioStream(false)
        enableAudioMediaPub(true)
      }
    }
  }

  internal fun syncLocalVideoMuteState() {
    RoomLog.i(TAG, "syncLocalVideoMuteState")
    // Unlike audio, video is synced at device level through the enable and disable helpers.
    if (!roomData.localMember.isVideoOn) {
      disableLocalVideo()
    } else {
      enableLocalVideo()
    }
  }

  internal fun syncLocalScreenShareState() {
    // Only stops capture when the flag is off; a true flag never starts sharing here.
    if (!roomData.localMember.isSharingScreen) {
      rtcRepository.stopScreenCapture()
    }
  }

  /** 离开本地 RTC */
  fun leaveLocalRtcChannel(): Int {
    // The flags are cleared before the engine leaves, and no server request is made; the return
    // value is the engine's leave code.
    roomData.localMember.isAudioOn = false
    roomData.localMember.isVideoOn = false
    roomData.localMember.isSharingScreen = false
    val leaveChannel = rtcRepository.leaveChannel()
    RoomLog.i(TAG, "leaveLocalRtcChannel: result=$leaveChannel")
    return leaveChannel
  }

}
