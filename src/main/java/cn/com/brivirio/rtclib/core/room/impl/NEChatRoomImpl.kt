package cn.com.brivirio.rtclib.core.room.impl

import cn.com.brivirio.rtclib.core.room.Chat
import cn.com.brivirio.rtclib.helper.RoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

object NEChatRoomImpl : Chat {

    /**
     * Looks the context up on every call using the current RoomContext.mRoomId, so it follows room
     * changes rather than caching.
     */
    @JvmStatic
    fun getRoomContext(): NERoomContext =
        NERoomKit.getInstance().getService(NERoomService::class.java)
            .getRoomContext(RoomContext.mRoomId)
}
