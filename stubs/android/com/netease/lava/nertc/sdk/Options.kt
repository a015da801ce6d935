// Stand-in for the vendor RTC SDK (NERtc, not served by any registry): engine version, options, parameters, relay and probe settings.
package com.netease.lava.nertc.sdk

class NERtc private constructor() {
  class Version(val versionName: String)

  companion object {
    /**
     * Gives a fixed version name in this stub, whereas NERtc reports the version of the engine
     * build it ships in.
     */
    @JvmStatic fun version() = Version("5.5.0-standin")
  }
}

class NERtcOption {
  var logLevel = 0
  var logDir: String? = null
  var serverAddresses: NERtcServerAddresses? = null
  var eglContext: Any? = null
}

class NERtcServerAddresses {
  var channelServer: String? = null
  var statisticsServer: String? = null
  var roomServer: String? = null
  var compatServer: String? = null
  var nosLbsServer: String? = null
  var nosUploadSever: String? = null
  var nosTokenServer: String? = null
  var cloudProxyServer: String? = null
  var webSocketProxyServer: String? = null
  var quicProxyServer: String? = null
  var mediaProxyServer: String? = null
  var useIPv6 = false
}

class NERtcParameters {
  class Key<T> internal constructor(val name: String) {
    companion object {
      @JvmStatic fun createSpecializedKey(name: String) = Key<Any>(name)
    }
  }

  internal val values = HashMap<String, Any?>()

  fun <T> set(key: Key<T>, value: T) {
    values[key.name] = value
  }

  companion object {
    @JvmField val KEY_VIDEO_ENCODE_MODE = Key<String>("video_encode_mode")
    @JvmField val KEY_VIDEO_DECODE_MODE = Key<String>("video_decode_mode")
    @JvmField val KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE = Key<Boolean>("enable_report_volume_when_mute")
  }
}

class NERtcMediaRelayParam {
  inner class ChannelMediaRelayInfo(val token: String?, val channelName: String?, val uid: Long)

  inner class ChannelMediaRelayConfiguration {
    val destInfos = HashMap<String?, ChannelMediaRelayInfo>()

    fun setDestChannelInfo(channelName: String?, info: ChannelMediaRelayInfo) {
      destInfos[channelName] = info
    }
  }
}

class NERtcUserJoinExtraInfo

class NERtcUserLeaveExtraInfo

class LastmileProbeConfig {
  var probeUplink = true
  var probeDownlink = true
  var expectedUplinkBitrate = 0
  var expectedDownlinkBitrate = 0
}

class LastmileProbeResult(val state: Short, val rtt: Int, val uplinkReport: OneWayResult, val downlinkReport: OneWayResult) {
  class OneWayResult(val packetLossRate: Int, val jitter: Int, val availableBandwidth: Int)
}
