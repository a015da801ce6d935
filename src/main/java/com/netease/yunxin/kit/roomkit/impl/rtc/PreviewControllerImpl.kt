/*
 * Serves as the RTC controller for a room preview: it forwards local camera preview, last-mile
 * network probing, beauty, virtual background and frame-callback calls to the shared
 * RTCRepository, and relays three RTC callbacks to registered preview listeners. RTC setup is
 * lazy. Both startPreview overloads, setupLocalVideoRender and the two probe methods call initRTC
 * first, which builds engine options from the optional server config and the account's rtcKey,
 * then registers rtcCallback once. The other methods call the repository directly, so they assume
 * setup already happened. Listener notifications are handed to postLaunch rather than run inside
 * the RTC callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.opengl.EGLContext
import android.text.TextUtils
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.LastmileProbeConfig
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcServerAddresses
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomListener
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomBeautyEffectType
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeOneWayResult
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.model.NERtcServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.AuthServiceImpl
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

open class PreviewControllerImpl : NEPreviewRoomRtcController, CoroutineRunner {
  companion object {
    private const val TAG = "PreviewControllerImpl"
  }

  private lateinit var params: NEPreviewRoomParams
  private lateinit var options: NEPreviewRoomOptions
  private var serverConfig: NERtcServerConfig? = null
  /**
   * Only the four-argument constructor sets this; if a callback reaches notifyListeners on an
   * instance built by the other constructor, reading it throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var previewRoomListenerRegistry: ListenerRegistry<NEPreviewRoomListener>
  /**
   * Passed to the repository's initialize and release; it stays null when the four-argument
   * constructor is used, because that constructor delegates to this() with the default.
   */
  private val roomUuid: String?

  private val rtcRepository: RTCRepository by lazy { RTCRepository.getInstance(null) }
  /**
   * Makes initRTC initialize the engine and add rtcCallback at most once per instance while it
   * stays true.
   */
  var alreadyInitRTC = false

  constructor(roomUuid: String? = null) {
    this.roomUuid = roomUuid
  }

  constructor(
    params: NEPreviewRoomParams,
    options: NEPreviewRoomOptions,
    serverConfig: NERtcServerConfig?,
    previewRoomListenerRegistry: ListenerRegistry<NEPreviewRoomListener>
  ) : this() {
    this.params = params
    this.options = options
    this.serverConfig = serverConfig
    this.previewRoomListenerRegistry = previewRoomListenerRegistry
  }

  /**
   * Always reports support; it is open so subclasses can override it.
   */
  override open val isSupported: Boolean get() {
    return true
  }

  /**
   * Both branches yield the input, so 0 stays 0 and any non-zero code passes through unchanged.
   */
  fun handleResult(code: Int): Int {
    return if (code == 0) 0 else code
  }

  private fun initRTC() {
    if (alreadyInitRTC) {
      return
    }
    // The flag is set only after a successful setup, so a call with an empty key is retried by
    // later calls.
    val option = NERtcOption()
    option.logDir = RoomLog.getNERtcRootPath(ContextRegistry.context)
    option.logLevel = RtcUtils.logLevel
    option.serverAddresses = normalizeToServerAddresses(serverConfig)
    val authService = NERoomKit.getInstance().getService(NEAuthService::class.java)
    // The cast throws ClassCastException if the auth service is some other implementation; a null
    // accountInfo leads to the empty-key branch below.
    val accountInfo = (authService as AuthServiceImpl).accountInfo
    // isEmpty is true for both null and "", so the !! on the next line runs only when rtcKey is
    // non-null.
    if (!TextUtils.isEmpty(accountInfo?.rtcKey)) {
      rtcRepository.initialize(ContextRegistry.context, roomUuid, accountInfo?.rtcKey!!, option)
      // Registering the callback here ties listener events to the first successful setup.
      rtcRepository.addListener(rtcCallback)
      alreadyInitRTC = true
    } else {
      RoomLog.e(TAG, "initRTC bug appKey is empty")
    }
  }

  private fun notifyListeners(function: (NEPreviewRoomListener) -> Unit) {
    previewRoomListenerRegistry.notifyListeners(function)
  }

  /**
   * The listener lambda runs later through postLaunch, so it sees whatever the registry holds at
   * that time.
   */
  private fun notifyListenersDelay(function: (NEPreviewRoomListener) -> Unit) {
    postLaunch { notifyListeners(function) }
  }

  // 处理来自 RTC 的回调
  private var rtcCallback: NERtcCallbackEx =
    object : NERtcCallbackWrapper() {

      // A null result is dropped; otherwise state, rtt and the packet loss, jitter and bandwidth
      // of each direction are copied into the room's own result types.
      override fun onLastmileProbeResult(result: LastmileProbeResult?) {
        super.onLastmileProbeResult(result)
        result?.let { p ->
          notifyListenersDelay { listener ->
            listener.onRtcLastmileProbeResult(
              NERoomRtcLastmileProbeResult(
                p.state,
                p.rtt,
                NERoomRtcLastmileProbeOneWayResult(
                  p.uplinkReport.packetLossRate,
                  p.uplinkReport.jitter,
                  p.uplinkReport.availableBandwidth
                ),
                NERoomRtcLastmileProbeOneWayResult(
                  p.downlinkReport.packetLossRate,
                  p.downlinkReport.jitter,
                  p.downlinkReport.availableBandwidth
                )
              )
            )
          }
        }
      }

      override fun onLastmileQuality(quality: Int) {
        super.onLastmileQuality(quality)
        notifyListenersDelay { listener -> listener.onRtcLastmileQuality(quality) }
      }

      // Unlike the two probe callbacks, this one does not call the super implementation.
      override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
        RoomLog.i(TAG, "preview onVirtualBackgroundSourceEnabled, enabled:$enabled，reason:$reason")
        notifyListenersDelay { listener ->
          listener.onRtcVirtualBackgroundSourceEnabled(enabled, reason)
        }
      }
    }

  /**
   * A null config gives null, so the engine option gets no custom server addresses; otherwise each
   * field is copied one to one, including useIPv6.
   */
  fun normalizeToServerAddresses(config: NERtcServerConfig?): NERtcServerAddresses? {
    if (config != null) {
      val addresses = NERtcServerAddresses()
      addresses.channelServer = config.channelServer
      addresses.statisticsServer = config.statisticsServer
      addresses.roomServer = config.roomServer
      addresses.compatServer = config.compatServer
      addresses.nosLbsServer = config.nosLbsServer
      addresses.nosUploadSever = config.nosUploadSever
      addresses.nosTokenServer = config.nosTokenServer
      addresses.cloudProxyServer = config.cloudProxyServer
      addresses.webSocketProxyServer = config.webSocketProxyServer
      addresses.quicProxyServer = config.quicProxyServer
      addresses.mediaProxyServer = config.mediaProxyServer
      addresses.useIPv6 = config.useIPv6
      return addresses
    }
    return null
  }

  override fun startPreview(): Int {
    RoomLog.i(TAG, "startPreview")
    initRTC()
    return handleResult(rtcRepository.startPreview())
  }

  /**
   * If attaching the view fails, its code is returned and preview is never started.
   */
  override fun startPreview(videoView: NERoomVideoView): Int {
    RoomLog.i(TAG, "startPreview, videoView:$videoView")
    initRTC()
    val code = rtcRepository.setupLocalVideoCanvas(videoView)
    return if (code == 0) {
      handleResult(rtcRepository.startPreview())
    } else {
      code
    }
  }

  override fun stopPreview(): Int {
    // Releases the engine only when this object is not also an NERoomRtcController, so an in-room
    // subclass stops preview but keeps the engine.
    return stopPreview(this !is NERoomRtcController)
  }

  override fun stopPreview(releaseRtc: Boolean): Int {
    RoomLog.i(TAG, "stopPreview: releaseRtc=$releaseRtc")
    val code = rtcRepository.stopPreview()
    // Release happens only after a successful stop; a failed stop keeps the engine and returns the
    // failure code.
    if (code == 0 && releaseRtc) {
      rtcRepository.release(roomUuid)
    }
    return handleResult(code)
  }

  override fun setupLocalVideoRender(render: IVideoRender?): Int {
    RoomLog.i(TAG, "setupLocalVideoRender: videoRender=$render")
    initRTC()
    return handleResult(rtcRepository.setupLocalVideoCanvas(render))
  }

  /**
   * Unlike setupLocalVideoRender, this does not call initRTC, and it logs under a different tag.
   */
  override fun setupLocalVideoCanvas(view: NERoomVideoView?): Int {
    RoomLog.i("RtcControllerImpl", "setupLocalVideoCanvas")
    return handleResult(rtcRepository.setupLocalVideoCanvas(view))
  }

  override fun switchCamera(): Int {
    RoomLog.i(TAG, "switchCamera")
    return handleResult(rtcRepository.switchCamera())
  }

  /**
   * Results arrive later through onLastmileProbeResult and onLastmileQuality, which forward them
   * to listeners.
   */
  override fun startLastmileProbeTest(config: NERoomRtcLastmileProbeConfig): Int {
    RoomLog.i(TAG, "startLastmileProbeTest,config:$config")
    initRTC()
    val param = LastmileProbeConfig()
    param.expectedUplinkBitrate = config.expectedUplinkBitrate
    param.expectedDownlinkBitrate = config.expectedDownlinkBitrate
    param.probeUplink = config.probeUplink
    param.probeDownlink = config.probeDownlink
    // The repository code is returned directly, without handleResult.
    return rtcRepository.startLastmileProbeTest(param)
  }

  override fun stopLastmileProbeTest(): Int {
    RoomLog.i(TAG, "stopLastmileProbeTest")
    initRTC()
    return rtcRepository.stopLastmileProbeTest()
  }

  override fun enableBeauty(enabled: Boolean): Int {
    RoomLog.i(TAG, "enableBeauty")
    return handleResult(rtcRepository.enableBeauty(enabled))
  }

  override fun setBeautyEffect(beautyType: NERoomBeautyEffectType, level: Float): Int {
    RoomLog.i(TAG, "setBeautyEffect beautyType: $beautyType, level: $level")
    // The mapping uses ordinal position, so both enums must list their types in the same order; an
    // ordinal past the end of NERtcBeautyEffectType throws ArrayIndexOutOfBoundsException.
    return handleResult(
      rtcRepository.setBeautyEffect(NERtcBeautyEffectType.values()[beautyType.ordinal], level)
    )
  }

  override fun startBeauty(): Int {
    RoomLog.i(TAG, "startBeauty")
    return handleResult(rtcRepository.startBeauty())
  }

  /**
   * Returns 0 whatever the repository does, as removeBeautyFilter and removeBeautySticker also do.
   */
  override fun stopBeauty(): Int {
    RoomLog.i(TAG, "stopBeauty")
    rtcRepository.stopBeauty()
    return 0
  }

  override fun addBeautyFilter(path: String): Int {
    RoomLog.i(TAG, "addBeautyFilter path:$path")
    return handleResult(rtcRepository.addBeautyFilter(path))
  }

  override fun setBeautyFilterLevel(level: Float): Int {
    RoomLog.i(TAG, "setBeautyFilterLevel level: $level")
    return handleResult(rtcRepository.setBeautyFilterLevel(level))
  }

  override fun removeBeautyFilter(): Int {
    RoomLog.i(TAG, "removeBeautyFilter")
    rtcRepository.removeBeautyFilter()
    return 0
  }

  override fun addBeautySticker(path: String): Int {
    RoomLog.i(TAG, "addBeautySticker path: $path")
    return handleResult(rtcRepository.addBeautySticker(path))
  }

  override fun removeBeautySticker(): Int {
    RoomLog.i(TAG, "removeBeautySticker")
    rtcRepository.removeBeautySticker()
    return 0
  }

  override fun enableVirtualBackground(
    enabled: Boolean,
    backgroundSource: NERoomVirtualBackgroundSource?
  ): Int {
    RoomLog.i(
      TAG,
      "enableVirtualBackground enabled: $enabled ,backgroundSource: $backgroundSource"
    )
    // A null source stays null, and the repository receives only the enabled flag.
    val background =
      if (backgroundSource != null)
        NERtcVirtualBackgroundSource(
          backgroundSource.backgroundSourceType,
          backgroundSource.color,
          backgroundSource.source,
          backgroundSource.blurDegree
        )
      else null
    return handleResult(rtcRepository.enableVirtualBackground(enabled, background))
  }

  override fun getEglContext(): EGLContext {
    // The as-cast throws ClassCastException if the base context does not hold an
    // android.opengl.EGLContext.
    return rtcRepository.getOrCreateEglBase().eglBaseContext.eglContext as EGLContext
  }

  override fun setVideoFrameCallback(
    frameSrc: Boolean,
    callback: (videoFrame: NERoomVideoFrame) -> Boolean
  ) {
    RoomLog.i(TAG, "setVideoFrameCallback")
    // There is no initRTC call here and no result code to report.
    rtcRepository.setVideoFrameCallback(frameSrc, callback)
  }
}
