// Stand-in for the vendor RTC SDK (NERtc, not served by any registry): video view (a plain Android view), video, screen and frame settings.
package com.netease.lava.nertc.sdk.video

import android.content.Context
import android.view.View
import com.netease.lava.api.IVideoRender

/** A plain view: the stand-in engine binds it to a user's stream but draws no video into it. */
class NERtcVideoView(context: Context) : View(context), IVideoRender {
  private var scalingType = IVideoRender.ScalingType.SCALE_ASPECT_FIT
  private var mediaOverlay = false

  fun setMirror(mirror: Boolean) { scaleX = if (mirror) -1f else 1f }
  fun setScalingType(type: IVideoRender.ScalingType) { scalingType = type }
  fun setZOrderMediaOverlay(isMediaOverlay: Boolean) { mediaOverlay = isMediaOverlay }
}

class NERtcEncodeConfig {
  enum class NERtcVideoFrameRate(val value: Int) {
    FRAME_RATE_FPS_DEFAULT(0), FRAME_RATE_FPS_7(7), FRAME_RATE_FPS_10(10), FRAME_RATE_FPS_15(15),
    FRAME_RATE_FPS_24(24), FRAME_RATE_FPS_30(30)
  }
}

class NERtcVideoConfig {
  var width = 0
  var height = 0
  var frameRate = NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT
}

class NERtcScreenConfig {
  var videoProfile = 2
  var frameRate = NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT
}

class NERtcVideoFrame {
  enum class Format { I420, NV21, RGBA, TEXTURE_RGB, TEXTURE_OES }

  var width = 0
  var height = 0
  var rotation = 0
  var format: Format? = null
  var timeStamp = 0L
  var data: ByteArray? = null
  var textureId = 0
  var transformMatrix: FloatArray? = null
}

enum class NERtcRemoteVideoStreamType { kNERtcRemoteVideoStreamTypeHigh, kNERtcRemoteVideoStreamTypeLow }

enum class NERtcVideoStreamType

enum class NERtcBeautyEffectType

class NERtcVirtualBackgroundSource(val backgroundSourceType: Int, val color: Int, val source: String, val blurDegree: Int)
