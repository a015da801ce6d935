// Stand-in for the vendor RTC SDK (NERtc, not served by any registry): the video render type the engine draws remote and local video into.
package com.netease.lava.api

interface IVideoRender {
  enum class ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }
}
