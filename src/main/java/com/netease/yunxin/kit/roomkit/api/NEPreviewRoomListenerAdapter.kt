/*
 * Implements every preview listener callback as an empty body, so subclasses override only the
 * events they need.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult

/**
 * 预览侦听器适配器
 *
 */

open class NEPreviewRoomListenerAdapter:NEPreviewRoomListener {

    override fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
    }


    override fun onRtcLastmileProbeResult(result: NERoomRtcLastmileProbeResult) {
    }

    override fun onRtcLastmileQuality(quality: Int) {

    }
}
