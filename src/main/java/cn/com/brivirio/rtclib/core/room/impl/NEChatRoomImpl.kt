package cn.com.brivirio.rtclib.core.room.impl

import cn.com.brivirio.rtclib.core.room.MeetingCallBackResult
import cn.com.brivirio.rtclib.core.room.callback.MeetingCallback
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomChatController
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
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
    fun getRoomContext(): NERoomContext? =
        NERoomKit.getInstance().getService(NERoomService::class.java)
            .getRoomContext(RoomContext.mRoomId)

    private suspend fun send(
        method: String,
        action: NERoomChatController.(NECallback<Unit>) -> Unit
    ): MeetingCallBackResult<Unit> = suspendCancellableCoroutine { cont ->
        val chat = getRoomContext()?.chatController
        if (chat == null) {
            cont.resume(MeetingCallBackResult(false, -1, "房间不存在"))
        } else {
            chat.action(MeetingCallback(method, cont))
        }
    }

    /** Sends [text] to everyone in the room's chatroom. */
    suspend fun sendBroadcastTextMessage(text: String) =
        send("sendBroadcastTextMessage") { sendBroadcastTextMessage(text, it) }

    /** Sends the image at [path] to everyone; [uuid] names the message in progress reports. */
    suspend fun sendImageMessage(uuid: String, path: String) =
        send("sendImageMessage") { sendImageMessage(uuid, path, null, it) }

    /** Sends the file at [path] to everyone; [uuid] names the message in progress reports. */
    suspend fun sendFileMessage(uuid: String, path: String) =
        send("sendFileMessage") { sendFileMessage(uuid, path, null, it) }
}
