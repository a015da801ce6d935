/*
 * Carries custom room messages both ways: sends go through a MessageRepository picked per call by
 * its authorization, and incoming room events are collected once initialization succeeds, turned
 * into NECustomMessage values and passed to every registered listener. Both send paths run inside
 * performActionIfInitializedOrFail, and the callback gets the outcome of the launched coroutine.
 * Collection of events starts only from onInitializeComplete(true).
 */
package com.netease.yunxin.kit.roomkit.impl

import com.google.gson.Gson
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.service.NECrossAppAuthorization
import com.netease.yunxin.kit.roomkit.api.service.NECustomMessage
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.impl.model.CustomMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer
import com.netease.yunxin.kit.roomkit.impl.repository.MessageRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomEventsRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.launch

class MessageChannelServiceImpl(private val authorizationProvider: AuthorizationProvider) :
  CoroutineRunner(),
  InitializeAwareService,
  NEMessageChannelService {

  companion object {
    const val TAG = "MessageChannelService"
  }

  private val messageListenerRegistry = ListenerRegistry<NEMessageChannelListener>()

  private val roomEventsRepository by lazy {
    RepositoryCenter.ofRepo(RoomEventsRepository::class.java)
  }

  private val gson = Gson()

  /**
   * A null authorization selects the provider given to the constructor; otherwise the passed
   * authorization is wrapped in a CrossAppAuthorizationProvider, so one instance can send under
   * different authorizations.
   */
  private fun getMessageRepository(authorization: NECrossAppAuthorization?): MessageRepository {
    return RepositoryCenter.ofRepo(
      MessageRepository::class.java,
      if (authorization == null) authorizationProvider else CrossAppAuthorizationProvider(authorization)
    )
  }

  override fun addMessageChannelListener(listener: NEMessageChannelListener) {
    messageListenerRegistry.addListener(listener)
  }

  /**
   * If initialization fails, no collection starts and listeners receive nothing.
   */
  override fun onInitializeComplete(initialized: Boolean) {
    if (initialized) {
      startListeningMessageEvents()
    }
  }

  /**
   * Events other than CustomMessageEvent are ignored; cmd decides where the operator and the body
   * are read from in the event data.
   */
  private fun handleMessageEvents(it: RoomEvent) {
    if (it is CustomMessageEvent) {
      RoomLog.i(TAG, "receive custom passThrough message: $it")
      val message = when (it.cmd) {
        // custom message carrying the operator member
        99 -> {
          // If data is not a map, it is used as the message itself and the operator stays null.
          val firstData = it.data
          var message: Any = firstData
          var operatorId: String? = null
          // For example, data {"message":{"body":"hi"},"operatorMember":{"userUuid":"u1"}} yields
          // operator u1 and content "hi".
          if (firstData is Map<*, *>) {
            val secondData = firstData["message"]
            if (secondData is Map<*, *>) {
              message = secondData["body"] as String
            }
            val operator = firstData["operatorMember"]
            if (operator is Map<*, *>) {
              val id = operator["userUuid"]
              if (id is String) {
                operatorId = id
              }
            }
          }
          NECustomMessage(it.roomUuid, operatorId, it.cmd, message.toJsonString())
        }
        // system message without an operator
        98 -> {
          // The whole payload is sent on: a map becomes JSON, anything else becomes its toString.
          NECustomMessage(it.roomUuid, null, it.cmd, it.data.toJsonString())
        }
        in RoomEventDeserializer.MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE -> {
          // For the other command ids in this range, data must be a map whose operatorMember is a
          // map and whose message is a String, or these casts throw.
          val map = it.data as Map<*, *>
          val operator = map["operatorMember"]
          NECustomMessage(it.roomUuid, (operator as Map<*, *>)["userUuid"] as String?, it.cmd, map["message"] as String)
        }
        else -> {
          // do nothing
          null
        }
      }
      // Commands outside the handled cases give null, so nothing is dispatched for them.
      message?.let { message ->
        messageListenerRegistry.notifyListeners { onReceiveCustomMessage(message) }
      }
    }
  }

  override fun removeMessageChannelListener(listener: NEMessageChannelListener) {
    messageListenerRegistry.removeListener(listener)
  }

  override fun sendCustomMessage(
    roomUuid: String,
    userUuid: String,
    commandId: Int,
    data: String,
    callback: NECallback<Unit>
  ) {
    // The short overloads pass a null authorization, so they use the constructor's provider.
    sendCustomMessage(roomUuid, userUuid, commandId, data, null, callback)
  }

  override fun sendCustomMessageToRoom(
    roomUuid: String,
    commandId: Int,
    data: String,
    callback: NECallback<Unit>
  ) {
    sendCustomMessageToRoom(
      roomUuid,
      commandId,
      data,
      null,
      callback
    )
  }

  override fun sendCustomMessage(
    roomUuid: String,
    userUuid: String,
    commandId: Int,
    data: String,
    authorization: NECrossAppAuthorization?,
    callback: NECallback<Unit>
  ) {
    // If the service is not initialized, the callback is failed and nothing is sent.
    performActionIfInitializedOrFail(callback) {
      launch(callback) {
        getMessageRepository(authorization).sendMessage(roomUuid, userUuid, commandId, data)
      }
    }
  }

  override fun sendCustomMessageToRoom(
    roomUuid: String,
    commandId: Int,
    data: String,
    authorization: NECrossAppAuthorization?,
    callback: NECallback<Unit>
  ) {
    performActionIfInitializedOrFail(callback) {
      launch(callback) {
        getMessageRepository(authorization).sendMessageToRoom(
          roomUuid,
          commandId,
          data
        )
      }
    }
  }

  private fun startListeningMessageEvents() {
    // Events are handled one at a time, in the order the flow emits them, on globalScope.
    globalScope.launch {
      roomEventsRepository.roomEvents.collect {
        handleMessageEvents(it)
      }
    }
  }

  /**
   * Maps are serialized to JSON with Gson, while other values, such as the String body of cmd 99,
   * go through toString, so a String stays as it is.
   */
  private fun Any.toJsonString() = if (this is Map<*, *>) gson.toJson(this) else this.toString()
}
