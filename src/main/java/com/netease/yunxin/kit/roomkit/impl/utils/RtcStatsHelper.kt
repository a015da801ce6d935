/*
 * Turns the RTC engine's statistics callbacks into room-level stats models and passes them to the
 * registered NERoomRtcStatsListener instances. A single observer is installed on the room's
 * RTCRepository when the first listener is added. It is removed when the last listener leaves or
 * when stopListeningRtcStatsEvent is called. Each callback copies the SDK fields into room models
 * inside the registry's notifyListeners block. Per-user callbacks also map RTC user ids to room
 * member uuids through roomData.rtcId2members and drop entries that no member matches. The
 * alreadyListeningRtcStats flag keeps setStatsObserver from being called again while an observer
 * is in place.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo
import com.netease.lava.nertc.sdk.stats.NERtcStats
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioLayerRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioLayerSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoLayerRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoLayerSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository

/**
 * One helper serves one room, and the room's identity comes from roomData, which also provides the
 * RTC-id-to-member lookup used by the per-user callbacks.
 */
class RtcStatsHelper(private val roomData: RoomData) {

  companion object {
    private const val TAG = "RtcStatsHelper"
  }

  /**
   * True from the first addRtcStatsListener until the next stop, and guards against installing the
   * observer a second time.
   */
  private var alreadyListeningRtcStats = false
  private val statsListenerRegistry = ListenerRegistry<NERoomRtcStatsListener>()

  /**
   * Resolved on first use from roomData.roomUuid, so building the helper does not touch the
   * repository; the first start or stop triggers the lookup.
   */
  private val rtcRepo: RTCRepository by lazy {
    RTCRepository.getInstance(roomData.roomUuid)
  }

  /**
   * The conversion code sits inside each notifyListeners lambda, so it is redone every time the
   * registry invokes that lambda rather than once per engine callback.
   */
  private fun startListeningRtcStatsEvent() {
    RoomLog.i(TAG, "startListeningRtcStatsEvent")
    rtcRepo.setStatsObserver(
      object : NERtcStatsObserver {

        override fun onLocalAudioStats(stats: NERtcAudioSendStats?) {
          statsListenerRegistry.notifyListeners {
            stats?.let {
              // A null stats object or a null or empty layer list produces no callback at all, so
              // listeners never receive empty local audio stats.
              if (!it.audioLayers.isNullOrEmpty()) {
                val layerList = mutableListOf<NERoomRtcAudioLayerSendStats>()
                for (layer in it.audioLayers) {
                  layerList.add(
                    NERoomRtcAudioLayerSendStats(
                      NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain.takeIf {
                        layer.streamType == NERtcAudioStreamType.kNERtcAudioStreamTypeMain
                      } ?: NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub,
                      layer.kbps,
                      layer.lossRate,
                      layer.rtt,
                      layer.volume,
                      layer.numChannels,
                      layer.sentSampleRate,
                      layer.capVolume
                    )
                  )
                }

                onLocalAudioStats(NERoomRtcAudioSendStats(layerList))
              }
            }
          }
        }

        override fun onLocalVideoStats(stats: NERtcVideoSendStats?) {
          statsListenerRegistry.notifyListeners {
            stats?.let {
              // Same rule as local audio: with no video layers, listeners are not called.
              if (!it.videoLayers.isNullOrEmpty()) {
                val layerList = mutableListOf<NERoomRtcVideoLayerSendStats>()
                for (layer in it.videoLayers) {
                  layerList.add(
                    NERoomRtcVideoLayerSendStats(
                      layer.layerType,
                      layer.capWidth,
                      layer.capHeight,
                      layer.width,
                      layer.height,
                      layer.sendBitrate,
                      layer.encoderOutputFrameRate,
                      layer.captureFrameRate,
                      layer.targetBitrate,
                      layer.encoderBitrate,
                      layer.sentFrameRate,
                      layer.renderFrameRate,
                      layer.encoderName
                    )
                  )
                }

                // Video layer fields are copied one-to-one in constructor order, with no mapping
                // of layerType.
                onLocalVideoStats(NERoomRtcVideoSendStats(layerList))
              }
            }
          }
        }

        override fun onNetworkQuality(infos: Array<out NERtcNetworkQualityInfo>?) {
          statsListenerRegistry.notifyListeners {
            infos?.let {
              // An empty input array is skipped, but an array whose entries are all unmapped still
              // reaches listeners as an empty array after filtering.
              if (it.isNotEmpty()) {
                val infoList = it.map { info ->
                  val userUuid = roomData.rtcId2members[info.userId.toString()]?.userUuid ?: ""
                  // The engine's upStatus is reported as the transmit quality and downStatus as
                  // the receive quality.
                  val tx = info.upStatus
                  val rx = info.downStatus
                  NERoomRtcNetworkQualityInfo(
                    userUuid,
                    tx,
                    rx
                  )
                }.filter { info ->
                  // skip users not mapped to a room member
                  info.userUuid.isNotEmpty()
                }.toTypedArray()
                onNetworkQuality(infoList)
              }
            }
          }
        }

        // Each remote user's layers are converted one by one, and the user is then resolved to a
        // room uuid; users not in rtcId2members are dropped after conversion.
        override fun onRemoteAudioStats(statss: Array<out NERtcAudioRecvStats>?) {
          statsListenerRegistry.notifyListeners {
            statss?.let {
              if (it.isNotEmpty()) {
                val recvStatsList = it.map { recvStats ->
                  val layerList = mutableListOf<NERoomRtcAudioLayerRecvStats>()
                  for (layer in recvStats.layers) {
                    layerList.add(
                      NERoomRtcAudioLayerRecvStats(
                        NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain.takeIf {
                          layer.streamType == NERtcAudioStreamType.kNERtcAudioStreamTypeMain
                        } ?: NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub,
                        layer.kbps,
                        layer.lossRate,
                        layer.volume,
                        layer.totalFrozenTime,
                        layer.frozenRate
                      )
                    )
                  }
                  // Same string-keyed uid lookup as network quality; an empty result marks the
                  // entry for removal by the filter.
                  val userUuid = roomData.rtcId2members[recvStats.uid.toString()]?.userUuid ?: ""
                  NERoomRtcAudioRecvStats(
                    userUuid,
                    layerList
                  )
                }.filter { info ->
                  // skip users not mapped to a room member
                  info.userUuid.isNotEmpty()
                }.toTypedArray()
                onRemoteAudioStats(recvStatsList)
              }
            }
          }
        }

        // Mirrors the remote audio path: per-user layer conversion, uid-to-uuid mapping, then
        // filtering of unmapped users.
        override fun onRemoteVideoStats(statss: Array<out NERtcVideoRecvStats>?) {
          statsListenerRegistry.notifyListeners {
            statss?.let {
              if (it.isNotEmpty()) {
                val recvStatsList = it.map { recvStats ->
                  val layerList = mutableListOf<NERoomRtcVideoLayerRecvStats>()
                  for (layer in recvStats.layers) {
                    layerList.add(
                      NERoomRtcVideoLayerRecvStats(
                        layer.layerType,
                        layer.width,
                        layer.height,
                        layer.receivedBitrate,
                        layer.fps,
                        layer.packetLossRate,
                        layer.decoderOutputFrameRate,
                        layer.rendererOutputFrameRate,
                        layer.totalFrozenTime,
                        layer.frozenRate,
                        layer.decoderName
                      )
                    )
                  }
                  // Unmapped remote video senders get an empty uuid and are removed by the filter
                  // before delivery.
                  val userUuid = roomData.rtcId2members[recvStats.uid.toString()]?.userUuid ?: ""
                  NERoomRtcVideoRecvStats(userUuid, layerList)
                }.filter { info ->
                  // skip users not mapped to a room member
                  info.userUuid.isNotEmpty()
                }.toTypedArray()
                onRemoteVideoStats(recvStatsList)
              }
            }
          }
        }

        // Whole-session stats involve no member mapping or filtering; only a null stats object
        // suppresses the callback.
        override fun onRtcStats(stats: NERtcStats?) {
          statsListenerRegistry.notifyListeners {
            // Arguments are positional, so their order must match the NERoomRtcStats constructor
            // parameter by parameter.
            stats?.let { rtcStats ->
              val rtcStat = NERoomRtcStats(
                rtcStats.txBytes,
                rtcStats.rxBytes,
                rtcStats.cpuAppUsage,
                rtcStats.cpuTotalUsage,
                rtcStats.memoryAppUsageRatio,
                rtcStats.memoryTotalUsageRatio,
                rtcStats.memoryAppUsageInKBytes,
                rtcStats.totalDuration,
                rtcStats.txAudioBytes,
                rtcStats.txVideoBytes,
                rtcStats.rxAudioBytes,
                rtcStats.rxVideoBytes,
                rtcStats.rxAudioKBitRate,
                rtcStats.rxVideoKBitRate,
                rtcStats.txAudioKBitRate,
                rtcStats.txVideoKBitRate,
                rtcStats.upRtt,
                rtcStats.downRtt,
                rtcStats.txAudioPacketLossRate,
                rtcStats.txVideoPacketLossRate,
                rtcStats.txAudioPacketLossSum,
                rtcStats.txVideoPacketLossSum,
                rtcStats.txAudioJitter,
                rtcStats.txVideoJitter,
                rtcStats.rxAudioPacketLossRate,
                rtcStats.rxVideoPacketLossRate,
                rtcStats.rxAudioPacketLossSum,
                rtcStats.rxVideoPacketLossSum,
                rtcStats.rxAudioJitter,
                rtcStats.rxVideoJitter
              )
              onRtcStats(rtcStat)
            }
          }
        }
      }
    )
  }

  /**
   * The listener is registered before the observer starts, so it is already in the registry when
   * the first engine callback arrives.
   */
  fun addRtcStatsListener(listener: NERoomRtcStatsListener) {
    statsListenerRegistry.addListener(listener)
    // Only the first add while idle installs the observer; later adds just join the registry.
    if (!alreadyListeningRtcStats) {
      startListeningRtcStatsEvent()
      alreadyListeningRtcStats = true
    }
  }

  /**
   * Removing a listener that was never added still runs the size check, and an empty registry then
   * triggers stop.
   */
  fun removeRtcStatsListener(listener: NERoomRtcStatsListener) {
    statsListenerRegistry.removeListener(listener)
    // Once the last listener is gone, the observer is detached so the engine stops delivering
    // stats to this helper.
    if (statsListenerRegistry.size == 0) {
      stopListeningRtcStatsEvent()
    }
  }

  /**
   * Public, and it clears every listener, not just one, so any listener added before a direct call
   * must be added again to receive stats.
   */
  fun stopListeningRtcStatsEvent() {
    RoomLog.i(TAG, "stopListeningRtcStatsEvent")
    statsListenerRegistry.clear()
    // Passing null detaches this helper's observer from the repository.
    rtcRepo.setStatsObserver(null)
    // Resetting the flag lets the next addRtcStatsListener install a fresh observer.
    alreadyListeningRtcStats = false
  }
}
