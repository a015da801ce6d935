/*
 * Converts an integer adaption code into a live-stream video scale mode.
 */
package com.netease.yunxin.kit.roomkit.api

internal fun mapToLiveStreamVideoScaleMode(adaption: Int): NERoomLiveStreamVideoScaleMode {
  // Only 0 gives ScaleFit; 1 and any other code, such as 7, give ScaleCropFill.
  return when (adaption) {
    0 -> NERoomLiveStreamVideoScaleMode.ScaleFit
    1 -> NERoomLiveStreamVideoScaleMode.ScaleCropFill
    else -> NERoomLiveStreamVideoScaleMode.ScaleCropFill
  }
}
