/*
 * Declares the room entry points: create, join and preview are asynchronous and report through
 * NECallback, with join yielding an NERoomContext and preview an NEPreviewRoomContext. Lookups of
 * existing contexts are synchronous and nullable, and cancelJoinRoom returns an Int for a room
 * uuid.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomContext

interface NERoomService : NEBaseService {
  fun createRoom(params: NECreateRoomParams, options: NECreateRoomOptions, callback: NECallback<Unit>)
  fun joinRoom(params: NEJoinRoomParams, options: NEJoinRoomOptions, callback: NECallback<NERoomContext>)
  fun previewRoom(params: NEPreviewRoomParams, options: NEPreviewRoomOptions, callback: NECallback<NEPreviewRoomContext>)
  fun cancelJoinRoom(roomUuid: String): Int
  fun getRoomContext(roomUuid: String): NERoomContext?
  fun getPreviewRoomContext(): NEPreviewRoomContext?
}
