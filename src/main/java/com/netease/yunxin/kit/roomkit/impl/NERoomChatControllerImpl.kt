/*
 * Connects a room to its IM chatroom in both directions. Outgoing text, image and file sends
 * attach an extension that records the local user as sender and, optionally, the target accounts.
 * Incoming batches are filtered by chatroom id, decoded from that same extension, turned into room
 * message models and pushed to every registered room listener. Most operations are wrapped in
 * ensureSupportedThenRun, which is given the caller's callback. The message listener is registered
 * at construction only when a chatroom id exists, and destroy removes it and leaves the chatroom.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEChatroomMemberQueryType
import com.netease.yunxin.kit.roomkit.api.NERoomChatController
import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.failure
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomCustomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomFileMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomImageMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessageListener
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomNotificationMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomTextMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.RoomCustomMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomFileMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomImageMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberObserverImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomNotificationMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomUtils

/**
 * chatroomId may be null or empty; roomData supplies the local member for outgoing extensions and
 * the uid-to-member map used to fill in missing sender nicknames.
 */
internal class NERoomChatControllerImpl(
    private val chatroomId: String?,
    private val roomData: RoomData,
    private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
    private val imRepository: IMRepository
) : CoroutineRunner(), NERoomChatController, IDestroyable {

  companion object {
    private const val TAG = "RoomChatController"
    private const val EXTENSION_KEY_FROM_ACCOUNT = "fromAccount"
    private const val EXTENSION_KEY_TO_ACCOUNTS = "toAccounts"
  }

  /**
   * Fixed at construction, so a controller built with a null or empty id stays unsupported for its
   * whole life.
   */
  override val isSupported: Boolean = !chatroomId.isNullOrEmpty()

  private val messageListener =
      object : IMChatroomMessageListener {
        override fun onReceiveIMChatroomMessage(
            chatroomId: String,
            messages: List<IMChatroomMessage>
        ) {
          // Batches for any other chatroom are ignored; when this controller's id is null, every
          // batch is dropped because a non-null id never equals null.
          if (this@NERoomChatControllerImpl.chatroomId != chatroomId) {
            return
          }
          messages
              .mapNotNull { msg ->
                val (fromAccount, toAccounts) = parseChatroomMessageExtension(msg.senderExtension)
                // Nickname fallback order is the message's own nick if non-empty, then the room
                // member keyed by the extension's sender, then empty; for example, an empty nick
                // with sender "u1" whose member name is "Ann" yields "Ann".
                val fromNick =
                    msg.fromNick?.takeIf { it.isNotEmpty() }
                        ?: roomData.uid2members[fromAccount]?.name ?: ""
                // Any other message subtype maps to null and mapNotNull drops it.
                when (msg) {
                  is IMChatroomTextMessage ->
                      RoomTextMessages(
                          msg.uuid,
                          fromAccount,
                          fromNick,
                          toAccounts,
                          msg.text,
                          msg.time)
                  is IMChatroomCustomMessage ->
                      RoomCustomMessages(
                          msg.uuid,
                          fromAccount,
                          fromNick,
                          toAccounts,
                          msg.attachStr,
                          msg.time)
                  is IMChatroomImageMessage ->
                      RoomImageMessages(
                          messageUuid = msg.uuid,
                          fromUserUuid = fromAccount,
                          fromNick = fromNick,
                          toUserUuidList = toAccounts,
                          time = msg.time,
                          displayName = msg.displayName,
                          extension = msg.extension,
                          md5 = msg.md5,
                          url = msg.url,
                          size = msg.size,
                          thumbPath = msg.thumbPath,
                          path = msg.path,
                          width = msg.width,
                          height = msg.height,
                      )
                  is IMChatroomFileMessage -> {
                    RoomFileMessages(
                        messageUuid = msg.uuid,
                        fromUserUuid = fromAccount,
                        fromNick = fromNick,
                        toUserUuidList = toAccounts,
                        time = msg.time,
                        displayName = msg.displayName,
                        extension = msg.extension,
                        md5 = msg.md5,
                        url = msg.url,
                        size = msg.size,
                        thumbPath = msg.thumbPath,
                        path = msg.path,
                    )
                  }
                  is IMChatroomNotificationMessage -> {
                    // Only member-in and member-exit notifications get a specific event type;
                    // every other notification type becomes UNDEFINED.
                    val eventType =
                        when (msg.notificationType) {
                          NotificationType.ChatRoomMemberIn -> NERoomChatEventType.ENTER
                          NotificationType.ChatRoomMemberExit -> NERoomChatEventType.EXIT
                          else -> NERoomChatEventType.UNDEFINED
                        }
                    // The operator uses the IM fromAccount rather than the extension's sender, and
                    // is null when that account is absent.
                    val operator =
                        msg.fromAccount?.let { account ->
                          RoomMemberObserverImpl(account, msg.fromNick ?: "")
                        }

                    val targetMembers =
                        msg.toAccounts?.map { userUuid ->
                          val name = msg.toNicks?.get(msg.toAccounts.indexOf(userUuid)) ?: ""
                          RoomMemberObserverImpl(userUuid, name)
                        }
                    RoomNotificationMessages(
                        msg.uuid,
                        fromAccount,
                        fromNick,
                        toAccounts,
                        msg.time,
                        eventType,
                        operator,
                        targetMembers,
                    )
                  }
                  else -> null
                }
              }
              .let { if (it.isNotEmpty()) it else null }
              ?.let { messages ->
                roomListenerRegistry.notifyListeners {
                  // Reached only when at least one message converted, so listeners never receive
                  // an empty list.
                  onReceiveChatroomMessages(messages)
                }
              }
        }

        override fun onIMMessageAttachmentProgress(
            messageUuid: String,
            transferred: Long,
            total: Long
        ) {
          // Progress is forwarded for any message uuid, without the chatroom id check used for
          // incoming messages.
          roomListenerRegistry.notifyListeners {
            onChatroomMessageAttachmentProgress(messageUuid, transferred, total)
          }
        }
      }

  init {
    // Registration depends on isSupported, whereas destroy removes the listener unconditionally.
    if (isSupported) {
      imRepository.addChatroomMessageListener(messageListener)
    }
  }

  var index = 0

  /**
   * fromAccount is always set to the local member's uuid. toAccounts is added only when non-empty,
   * so null and an empty list both produce a sender-only extension, which receivers decode as a
   * null target list.
   */
  private fun buildMessageExtension(toAccounts: List<String>?): HashMap<String, Any> {
    return HashMap<String, Any>().apply {
      this[EXTENSION_KEY_FROM_ACCOUNT] = roomData.localMember.userUuid
      if (!toAccounts.isNullOrEmpty()) {
        this[EXTENSION_KEY_TO_ACCOUNTS] = toAccounts
      }
    }
  }

  // Reads the sender account and the target accounts from a message's sender extension
  fun parseChatroomMessageExtension(ext: Map<String, Any?>?): Pair<String, List<String>?> {
    // A missing extension or key yields an empty sender. The casts require the sender value to be
    // a String and the targets value to be a list.
    val fromAccount = ext?.get(EXTENSION_KEY_FROM_ACCOUNT) ?: ""
    val toAccounts = ext?.get(EXTENSION_KEY_TO_ACCOUNTS) as List<String>?
    return Pair(fromAccount as String, toAccounts)
  }

  private fun sendTextMessageInner(
      toAccounts: List<String>?,
      text: String,
      callback: NECallback<Unit>?
  ) {
    // The repository receives the same toAccounts that go into the extension, so the IM targets
    // and the targets decoded by receivers stay consistent.
    ensureSupportedThenRun(callback) {
      imRepository.sendChatroomTextMessage(
          chatroomId!!, toAccounts, text, buildMessageExtension(toAccounts), callback)
    }
  }

  override fun sendBroadcastTextMessage(message: String, callback: NECallback<Unit>?) {
    // A null target list means no toAccounts key is written, so receivers see the message as
    // addressed to nobody in particular.
    sendTextMessageInner(null, message, callback)
  }

  override fun sendGroupTextMessage(
      userUuids: List<String>,
      message: String,
      callback: NECallback<Unit>?
  ) {
    sendTextMessageInner(userUuids, message, callback)
  }

  override fun sendDirectTextMessage(
      userUuid: String,
      message: String,
      callback: NECallback<Unit>?
  ) {
    // A single target is wrapped in a one-element list, so receivers cannot tell it apart from a
    // group message with one member.
    sendTextMessageInner(listOf(userUuid), message, callback)
  }

  override fun sendImageMessage(
      messageUuid: String,
      imagePath: String,
      userUuids: List<String>?,
      callback: NECallback<Unit>?
  ) {
    RoomLog.i(TAG, "sendImageMessage: userUuids=${userUuids}, filePath=$imagePath")
    // The caller supplies messageUuid, which lets attachment progress reported later through
    // onIMMessageAttachmentProgress be matched to this send.
    ensureSupportedThenRun(callback) {
      imRepository.sendChatroomImageMessage(
          chatroomId!!,
          userUuids,
          messageUuid,
          imagePath,
          buildMessageExtension(userUuids),
          callback)
    }
  }

  override fun sendFileMessage(
      messageUuid: String,
      filePath: String,
      userUuids: List<String>?,
      callback: NECallback<Unit>?
  ) {
    RoomLog.i(TAG, "sendFileMessage: userUuids=${userUuids}, filePath=$filePath")
    ensureSupportedThenRun(callback) {
      imRepository.sendChatroomFileMessage(
          chatroomId!!, userUuids, messageUuid, filePath, buildMessageExtension(userUuids), callback)
    }
  }

  override fun joinChatroom(callback: NECallback<Unit>?) {
    ensureSupportedThenRun(callback) {
      // Joins using the local member's display name, with tags derived from the member's role name
      // plus the fixed notify tags.
      imRepository.joinChatroom(
          chatroomId!!,
          roomData.localMember.name,
          RoomUtils.getChatroomTags(roomData.localMember.role.name),
          RoomUtils.getChatroomNotifyTags(),
          callback)
    }
  }

  override fun leaveChatroom(callback: NECallback<Unit>?) {
    // Unlike the other operations, this method checks only for null: an empty id still reaches the
    // repository. Success is reported right after the call, without waiting for any result from
    // the repository.
    chatroomId?.let {
      imRepository.leaveChatroom(it)
      callback?.successWith(Unit)
    } ?: callback?.failure()
  }

  override fun downloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "Download attachment: messageUuid=$messageUuid")
    // Attachments are addressed only by message uuid; no chatroom id is passed.
    ensureSupportedThenRun(callback) { imRepository.downloadAttachment(messageUuid, false, callback) }
  }

  override fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "Cancel download attachment: messageUuid=$messageUuid")
    ensureSupportedThenRun(callback) { imRepository.cancelDownloadAttachment(messageUuid, callback) }
  }

  override fun fetchChatroomMembers(
      type: NEChatroomMemberQueryType,
      limit: Int,
      callback: NECallback<List<NEChatroomMember>>?
  ) {
    // An exhaustive when over the kit enum maps each value to the IM query type of the same name.
    val queryType =
        when (type) {
          NEChatroomMemberQueryType.GUEST_ASC -> MemberQueryType.GUEST_ASC
          NEChatroomMemberQueryType.GUEST_DESC -> MemberQueryType.GUEST_DESC
          NEChatroomMemberQueryType.NORMAL -> MemberQueryType.NORMAL
          NEChatroomMemberQueryType.ONLINE_NORMAL -> MemberQueryType.ONLINE_NORMAL
        }

    // The offset is always 0, so this returns at most the first limit members in the chosen order.
    ensureSupportedThenRun(callback) { imRepository.fetchChatRoomMembers(
        chatroomId!!,
        queryType,
        0,
        limit,
        object : NECallback2<List<ChatRoomMember>>() {
          override fun onSuccess(data: List<ChatRoomMember>?) {
            if (data != null) {
              val result = mutableListOf<NEChatroomMember>()
              data.forEach {
                // Only nick and avatar are copied into each NEChatroomMember; no other member
                // fields are carried over.
                result.add(
                    NEChatroomMember(
                        nick = it.nick,
                        avatar = it.avatar,
                    ))
              }
              // Code 0 marks success; a null list from the repository is reported as code -1
              // instead.
              callback?.onResult(0, "Success", result)
            } else {
              callback?.onResult(-1, "fetchChatRoomMembers but data is empty")
            }
          }
        }) }
  }

  internal fun updateMyChatroomNickname(nickname: String) {
    // No callback is passed, so the outcome is not reported to anyone.
    ensureSupportedThenRun<Unit>(null) { imRepository.updateMyChatroomInfo(chatroomId!!, nickname) }
  }

  fun updateChatroomTags(tags: String, notifyTags: String?, callback: NECallback<Unit>?) {
    // When the id is null nothing is called, and the callback is never invoked; this path skips
    // ensureSupportedThenRun.
    chatroomId?.let { imRepository.updateChatroomTags(it, tags, notifyTags, callback) }
  }

  override fun destroy() {
    // The listener is removed first so that no more batches are delivered, and then the chatroom
    // is left with no callback.
    imRepository.removeChatroomMessageListener(messageListener)
    leaveChatroom()
  }
}
