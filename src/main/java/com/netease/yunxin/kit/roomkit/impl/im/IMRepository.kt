/*
 * Declares the IM operations: SDK setup with a Context, debug flag and optional server config;
 * login and logout; joining and leaving a chatroom; updating tags, members and the caller's own
 * chatroom info; sending text, image and file messages; and downloading attachments. One-shot
 * results return through NECallback. Auth events, chatroom messages, attachment progress and
 * pass-through data reach the listeners added through the add and remove pairs.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.content.Context
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.impl.repository.BaseRepository

internal interface IMRepository : BaseRepository {
    fun initialize(
        context: Context,
        debug: Boolean,
        serverConfig: NEIMServerConfig?,
        callback: NECallback<Unit>
    )

    fun addAuthListener(listener: IMAuthListener)

    fun removeAuthListener(listener: IMAuthListener)

    fun addChatroomMessageListener(listener: IMChatroomMessageListener)

    fun removeChatroomMessageListener(listener: IMChatroomMessageListener)

    /**
     * Unlike the add and remove listener pairs above, this takes a single nullable observer of raw
     * string payloads.
     */
    fun observePassThroughData(observer: ((data: String) -> Unit)?)

    fun login(account: String, token: String, appKey: String, callback: NECallback<Unit>)

    fun logout()

    fun joinChatroom(
        roomId: String,
        nick: String?,
        avatar: String?,
        extension: String?,
        callback: NECallback<Unit>?
    )

    fun updateChatroomTags(
        roomId: String,
        tags: String,
        extension: String?,
        callback: NECallback<Unit>?
    )

    /**
     * Results arrive through the nullable callback as a list of NIM SDK ChatRoomMember objects.
     */
    fun fetchChatRoomMembers(
        roomId: String,
        queryType: MemberQueryType,
        timestamp: Long,
        limit: Int,
        callback: NECallback<List<ChatRoomMember>>?
    )

    fun updateMyChatroomInfo(roomId: String, nick: String)

    fun leaveChatroom(roomId: String)

    /**
     * toAccounts may be null, and the extension and callback default to null, so callers can leave
     * them out.
     */
    fun sendChatroomTextMessage(
        roomId: String,
        toAccounts: List<String>?,
        text: String,
        senderExtension: Map<String, Any>? = null,
        callback: NECallback<Unit>? = null
    )

    fun sendChatroomImageMessage(
        roomId: String,
        toAccounts: List<String>?,
        filePath: String,
        fileName: String,
        senderExtension: Map<String, Any>? = null,
        callback: NECallback<Unit>? = null
    )

    fun sendChatroomFileMessage(
        roomId: String,
        toAccounts: List<String>?,
        filePath: String,
        fileName: String,
        senderExtension: Map<String, Any>? = null,
        callback: NECallback<Unit>? = null
    )

    fun cancelDownloadAttachment(uuid: String, callback: NECallback<Unit>? = null)
    fun downloadAttachment(uuid: String, thumb: Boolean, callback: NECallback<Unit>? = null)

    companion object {
        // The version is read from IMRepositoryV1 once, when the companion object is initialized.
        val version: String = IMRepositoryV1.version
    }
}
