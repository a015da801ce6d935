/*
 * Exposes a preview-room context made of a lazily built preview controller and calls to add or
 * remove preview-room listeners. The single listener registry is also handed to the controller, so
 * listeners registered here are the ones the controller holds.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.impl.rtc.PreviewControllerImpl

class NEPreviewRoomContextImpl(
  private val params: NEPreviewRoomParams,
  private val options: NEPreviewRoomOptions,
  private val serverConfig: NEServerConfig?
) : NEPreviewRoomContext {

  private val previewRoomListenerRegistry = ListenerRegistry<NEPreviewRoomListener>()

  /**
   * Built on first access and reused after that; a null serverConfig gives the controller a null
   * RTC server config.
   */
  override val previewController: PreviewControllerImpl by lazy {
    PreviewControllerImpl(
      params,
      options,
      serverConfig?.rtcServerConfig,
      previewRoomListenerRegistry
    )
  }

  override fun addPreviewRoomListener(listener: NEPreviewRoomListener) {
    previewRoomListenerRegistry.addListener(listener)
  }

  override fun removePreviewRoomListener(listener: NEPreviewRoomListener) {
    previewRoomListenerRegistry.removeListener(listener)
  }
}
