// Stand-in for the vendor IM SDK (NIM, not served by any registry): chatrooms through the stand-in server: enter, exit, members, sending text/image/file messages (attachments are uploaded to the server) and downloading received attachments from their URL.
package com.netease.nimlib.sdk.chatroom

import com.google.gson.JsonObject
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.NimFuture
import com.netease.nimlib.sdk.NimLink
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.yunxin.kit.common.utils.StandInException
import com.netease.yunxin.kit.common.utils.StandInLink
import java.io.File
import java.net.URLEncoder

class ChatRoomService {
  private fun members(data: JsonObject?) = data?.getAsJsonArray("members")?.map { it.asJsonObject }?.map {
    ChatRoomMember(it["account"].asString, it["nick"]?.takeIf { n -> !n.isJsonNull }?.asString ?: "", it["avatar"]?.takeIf { a -> !a.isJsonNull }?.asString)
  }.orEmpty()

  fun enterChatRoom(data: EnterChatRoomData): AbortableFuture<EnterChatRoomResultData> = NimFuture({
    val body = mapOf("account" to NimLink.account, "chatroomId" to data.roomId, "nick" to data.nick, "tags" to data.tags, "notifyTargetTags" to data.notifyTags)
    EnterChatRoomResultData(data.roomId, members(StandInLink.post("/im/chatroom/enter", body)?.asJsonObject))
  })

  fun exitChatRoom(roomId: String) {
    val account = NimLink.account
    StandInLink.async({ StandInLink.post("/im/chatroom/exit", mapOf("account" to account, "chatroomId" to roomId)) }) {}
  }

  /**
   * type and time are ignored in this stub: the server's whole member list is cut to limit,
   * whereas NIM pages members by query type and time anchor.
   */
  fun fetchRoomMembers(roomId: String, type: MemberQueryType, time: Long, limit: Int): InvocationFuture<List<ChatRoomMember>> =
    NimFuture({ members(StandInLink.post("/im/chatroom/members", mapOf("chatroomId" to roomId))?.asJsonObject).take(limit) })

  fun updateChatRoomTags(roomId: String, info: ChatRoomTagsInfo): InvocationFuture<Void> = NimFuture({
    StandInLink.post("/im/chatroom/update", mapOf("account" to NimLink.account, "chatroomId" to roomId, "tags" to info.tags, "notifyTargetTags" to info.notifyTags))
    null
  })

  /**
   * needNotify, extension and update.needSave are ignored in this stub, and only the nick reaches
   * the server; NIM applies them all.
   */
  fun updateMyRoomRole(roomId: String, update: ChatRoomMemberUpdate, needNotify: Boolean, extension: Map<String, Any>?): InvocationFuture<Void> =
    NimFuture({
      StandInLink.post("/im/chatroom/update", mapOf("account" to NimLink.account, "chatroomId" to roomId, "nick" to update.nick))
      null
    })

  /** Uploads a file or image attachment first, then sends; the sender hears the attachment as transferred. */
  fun sendMessage(message: ChatRoomMessage, resend: Boolean): InvocationFuture<Void> {
    // resend is ignored in this stub, so every call uploads and sends the message anew, whereas
    // NIM uses the flag to send a failed message again.
    val account = NimLink.account
    val attachment = message.attachment as? FileAttachment
    return NimFuture({
      attachment?.path?.let { path ->
        val name = URLEncoder.encode(attachment.displayName ?: File(path).name, "UTF-8")
        val uploaded = StandInLink.upload("/im/upload?name=$name", File(path))!!.asJsonObject
        attachment.url = uploaded["url"].asString
        attachment.md5 = uploaded["md5"]?.asString
        attachment.size = uploaded["size"].asLong
        if (attachment is ImageAttachment) {
          attachment.width = uploaded["width"]?.takeIf { !it.isJsonNull }?.asInt ?: 0
          attachment.height = uploaded["height"]?.takeIf { !it.isJsonNull }?.asInt ?: 0
        }
      }
      message.time = StandInLink.post("/im/chatroom/send", message.toJson(account))?.asJsonObject?.get("time")?.asLong ?: message.time
      null
    }) { if (attachment != null) transferred(message, attachment) }
  }

  /** Downloads a received attachment from its URL into its pathForSave; null when the message has none. */
  fun downloadAttachment(message: ChatRoomMessage, thumb: Boolean): AbortableFuture<Void>? {
    val attachment = message.attachment as? FileAttachment ?: return null
    val target = File((if (thumb) attachment.thumbPathForSave else attachment.pathForSave) ?: return null)
    return NimFuture({ future ->
      StandInLink.download(attachment.url, target) { done, total ->
        if (future.aborted) throw StandInException(-1, "aborted")
        StandInLink.onMain { NimLink.notify(NimLink.progressObservers, AttachmentProgress(message.uuid, done, total)) }
      }
      null
    }) { transferred(message, attachment) }
  }

  private fun transferred(message: ChatRoomMessage, attachment: FileAttachment) {
    message.attachStatus = AttachStatusEnum.transferred
    NimLink.notify(NimLink.progressObservers, AttachmentProgress(message.uuid, attachment.size, attachment.size))
    NimLink.notify(NimLink.messageStatusObservers, message)
  }
}

class ChatRoomServiceObserver {
  fun observeReceiveMessage(observer: Observer<List<ChatRoomMessage>>, register: Boolean) =
    NimLink.observe(NimLink.messageObservers, observer, register)

  fun observeMsgStatus(observer: Observer<ChatRoomMessage>, register: Boolean) =
    NimLink.observe(NimLink.messageStatusObservers, observer, register)

  fun observeAttachmentProgress(observer: Observer<AttachmentProgress>, register: Boolean) =
    NimLink.observe(NimLink.progressObservers, observer, register)
}

object ChatRoomMessageBuilder {
  @JvmStatic fun createChatRoomTextMessage(roomId: String, text: String) =
    ChatRoomMessage.outgoing(roomId, MsgTypeEnum.text, null).apply { content = text }

  @JvmStatic fun createChatRoomImageMessage(roomId: String, file: File, displayName: String) =
    ChatRoomMessage.outgoing(roomId, MsgTypeEnum.image, ImageAttachment().describe(file, displayName))

  @JvmStatic fun createChatRoomFileMessage(roomId: String, file: File, displayName: String) =
    ChatRoomMessage.outgoing(roomId, MsgTypeEnum.file, FileAttachment().describe(file, displayName))

  private fun FileAttachment.describe(file: File, name: String) = apply {
    path = file.path
    size = file.length()
    displayName = name
    extension = file.extension
    pathForSave = file.path
  }
}
