/*
 * Translates role parameter names and frame rates from room data into NERtc engine values, and
 * holds the engine log level that a controller reads when it builds its options. Each lookup
 * returns a fixed default when the name is null or unknown, so every lookup returns a value.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig.NERtcVideoFrameRate
import com.netease.lava.webrtc.EglBase

internal object RtcUtils {
  fun createEglBase(): EglBase {
    return EglBase.create()
  }

  /**
   * Unknown or null names give 0, the DEFAULT entry; HIGH_QUALITY, for example, gives 5.
   */
  fun getRtcAudioProfile(profile: String?): Int {
    return audioProfiles.getOrElse(profile) { 0 }
  }

  fun getRtcAudioScenario(scenario: String?): Int {
    return audioScenarios.getOrElse(scenario) { 0 }
  }

  // Picks the highest candidate rate not above the requested one.
  fun getRtcVideoFrameRate(frameRate: Int): NERtcVideoFrameRate {
    // Candidates are ordered from highest down, so the first one whose value does not exceed the
    // request wins; if none qualifies, the default rate is returned.
    return fpsCandidates.firstOrNull { frameRate >= it.value } ?: NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT
  }

  fun getRtcVideoProfile(profile: String?): Int {
    // Unlike the audio lookups, the fallback here is 2, the STANDARD entry, so null and unknown
    // names behave like STANDARD.
    return videoProfiles.getOrElse(profile) { 2 }
  }

  // Negative values are ignored.
  internal var logLevel: Int = 2
    set(value) {
      // RtcControllerImpl reads this when it builds its engine options, so set it before a
      // controller is constructed.
      if (value >= 0) {
        field = value
      }
    }

  private val audioProfiles: Map<String?, Int> = mapOf(
    "DEFAULT" to 0,
    "STANDARD" to 1,
    "STANDARD_EXTEND" to 2,
    "MIDDLE_QUALITY" to 3,
    "MIDDLE_QUALITY_STEREO" to 4,
    "HIGH_QUALITY" to 5,
    "HIGH_QUALITY_STEREO" to 6
  )

  private val audioScenarios: Map<String?, Int> = mapOf(
    "DEFAULT" to 0,
    "SPEECH" to 1,
    "MUSIC" to 2,
    "CHATROOM" to 3
  )

  private val videoProfiles: Map<String?, Int> = mapOf(
    "LOW" to 1,
    "STANDARD" to 2,
    "HD720P" to 3,
    "HD1080P" to 4
  )

  /**
   * getRtcVideoFrameRate scans this list from the top and keeps the first match, so the order
   * matters.
   */
  private val fpsCandidates: List<NERtcVideoFrameRate> = listOf(
    NERtcVideoFrameRate.FRAME_RATE_FPS_30,
    NERtcVideoFrameRate.FRAME_RATE_FPS_24,
    NERtcVideoFrameRate.FRAME_RATE_FPS_15,
    NERtcVideoFrameRate.FRAME_RATE_FPS_10,
    NERtcVideoFrameRate.FRAME_RATE_FPS_7,
    NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT
  )
}
