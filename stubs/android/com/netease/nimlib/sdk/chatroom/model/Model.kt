// Stand-in for the vendor IM SDK (NIM, not served by any registry): chatroom messages (read from and written to the stand-in server's JSON), members and enter/update data.
package com.netease.nimlib.sdk.chatroom.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.NimLink
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.yunxin.kit.common.utils.StandInLink
import java.io.File
import java.util.UUID

class ChatRoomMessageExtension(val senderNick: String?)

class ChatRoomNotificationAttachment(
  val type: NotificationType,
  val operator: String?,
  val operatorNick: String?,
  val targets: List<String>?,
  val targetNicks: List<String>?
) : MsgAttachment

class ChatRoomMessage(
  override val uuid: String,
  override val sessionId: String,
  val msgType: MsgTypeEnum,
  override val fromAccount: String?,
  val attachment: MsgAttachment?
) : IMMessage {
  var sessionType = SessionTypeEnum.ChatRoom
  var content = ""
  var time = System.currentTimeMillis()
  var fromNick: String? = null
  var attachStatus: AttachStatusEnum? = null
  var attachStr = ""
  var remoteExtension: Map<String, Any>? = null
  var toAccounts: List<String>? = null
  /**
   * Always null in this stub, whereas NIM fills it on received messages with the sender's room
   * details; here the sender's nick is carried by fromNick.
   */
  val chatRoomMessageExtension: ChatRoomMessageExtension? = null

  internal fun toJson(account: String?) = mapOf(
    "account" to account, "chatroomId" to sessionId, "uuid" to uuid, "msgType" to msgType.name, "content" to content,
    "attachment" to (attachment as? FileAttachment)?.let {
      mapOf(
        "url" to it.url, "displayName" to it.displayName, "extension" to it.extension, "md5" to it.md5, "size" to it.size,
        "width" to (it as? ImageAttachment)?.width, "height" to (it as? ImageAttachment)?.height
      )
    },
    "attachStr" to attachStr, "remoteExtension" to remoteExtension, "toAccounts" to toAccounts
  )

  internal companion object {
    private val mapType = object : TypeToken<Map<String, Any>>() {}.type
    private val listType = object : TypeToken<List<String>>() {}.type

    fun outgoing(sessionId: String, type: MsgTypeEnum, attachment: MsgAttachment?) =
      ChatRoomMessage(UUID.randomUUID().toString(), sessionId, type, NimLink.account, attachment)

    private fun JsonObject.text(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun <T> JsonElement?.list(): T? = this?.takeIf { !it.isJsonNull }?.let { StandInLink.gson.fromJson(it, listType) }

    fun fromJson(json: JsonObject): ChatRoomMessage {
      val type = MsgTypeEnum.valueOf(json.text("msgType")!!)
      val uuid = json.text("uuid")!!
      val a = json["attachment"]?.takeIf { it.isJsonObject }?.asJsonObject
      val attachment = when {
        a == null -> null
        type == MsgTypeEnum.notification -> ChatRoomNotificationAttachment(
          NotificationType.valueOf(a.text("type")!!), a.text("operator"), a.text("operatorNick"),
          a["targets"].list(), a["targetNicks"].list()
        )
        else -> (if (type == MsgTypeEnum.image) ImageAttachment() else FileAttachment()).apply {
          url = a.text("url") ?: ""
          displayName = a.text("displayName")
          extension = a.text("extension")
          md5 = a.text("md5")
          size = a["size"]?.takeIf { !it.isJsonNull }?.asLong ?: 0L
          if (this is ImageAttachment) {
            width = a["width"]?.takeIf { !it.isJsonNull }?.asInt ?: 0
            height = a["height"]?.takeIf { !it.isJsonNull }?.asInt ?: 0
          }
          pathForSave = File(NimLink.storageRoot, "attachments/$uuid/${displayName ?: uuid}").path
          thumbPathForSave = File(NimLink.storageRoot, "attachments/$uuid/thumb_${displayName ?: uuid}").path
        }
      }
      return ChatRoomMessage(uuid, json.text("sessionId")!!, type, json.text("fromAccount"), attachment).apply {
        content = json.text("content") ?: ""
        time = json["time"]?.takeIf { !it.isJsonNull }?.asLong ?: time
        fromNick = json.text("fromNick")
        attachStr = json.text("attachStr") ?: ""
        remoteExtension = json["remoteExtension"]?.takeIf { it.isJsonObject }?.let { StandInLink.gson.fromJson(it, mapType) }
        toAccounts = json["toAccounts"].list()
      }
    }
  }
}

class ChatRoomMember(val account: String, val nick: String, val avatar: String?)

class EnterChatRoomData(val roomId: String) {
  var nick: String? = null
  var tags: String? = null
  internal var notifyTags: String? = null

  fun setNotifyTargetTags(tags: String) {
    notifyTags = tags
  }
}

class EnterChatRoomResultData(val roomId: String, val members: List<ChatRoomMember>)

class ChatRoomMemberUpdate {
  var nick: String? = null
  var needSave = false
}

class ChatRoomTagsInfo {
  var tags: String? = null
  internal var notifyTags: String? = null

  fun setNotifyTargetTags(tags: String) {
    notifyTags = tags
  }
}
