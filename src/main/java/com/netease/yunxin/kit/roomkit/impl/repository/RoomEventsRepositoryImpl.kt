/*
 * Merges room events from two IM sources, pass-through data and custom chatroom messages, into one
 * shared hot flow. Each source hands its raw payload to RoomEventFactory, skips anything that
 * parses to null, and pushes the result into the same callbackFlow channel. Both callbacks are
 * registered only while the shared flow has at least one collector, and awaitClose unregisters
 * them once the last collector leaves. Events that arrive while nothing is collecting are lost,
 * and new collectors receive no earlier events because nothing is replayed.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomCustomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessageListener
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventFactory
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

internal class RoomEventsRepositoryImpl(private val imRepository: IMRepository) :
    RoomEventsRepository {

    companion object {
        private const val TAG = "RoomEventsRepository"
    }

    /**
     * Built lazily once per instance, so every collector of roomEvents shares one upstream
     * registration instead of each adding its own IM callbacks.
     */
    private val roomEventFlow: Flow<RoomEvent> by lazy {
        // The buffer below uses DROP_OLDEST, so when collectors fall behind, older events are
        // discarded instead of blocking the IM callbacks.
        callbackFlow<RoomEvent> {
            imRepository.observePassThroughData {
                RoomEventFactory.parseEvent(it)?.let { event ->
                    RoomLog.i(TAG, "receive passthrough channel room event: ${event.javaClass.simpleName}")
                    // trySend never suspends the IM callback thread. A failure, for example after
                    // the channel has closed, is only logged.
                    trySend(event).onFailure { e ->
                        RoomLog.i(TAG, "send passthrough channel room event fail: ${e?.message}")
                    }
                }
            }

            val listener = object : IMChatroomMessageListener {
                // Attachment transfer progress carries no room events and is ignored.
                override fun onIMMessageAttachmentProgress(
                    messageUuid: String,
                    transferred: Long,
                    total: Long
                ) {
                }

                override fun onReceiveIMChatroomMessage(
                    roomId: String,
                    messages: List<IMChatroomMessage>
                ) {
                    // Only custom messages carry attachStr. Other message types, and attachments
                    // that parse to null, are dropped.
                    messages
                        .filterIsInstance<IMChatroomCustomMessage>()
                        .mapNotNull { RoomEventFactory.parseEventFromChatroomChannel(it.attachStr) }
                        .forEach {
                            RoomLog.i(TAG, "receive chatroom channel room event: ${it.javaClass.simpleName}")
                            trySend(it).onFailure { e ->
                                RoomLog.i(TAG, "send chatroom channel room event fail: ${e?.message}")
                            }
                        }
                }
            }
            imRepository.addChatroomMessageListener(listener)

            // Runs when WhileSubscribed cancels the upstream after the last collector leaves.
            // Passing null clears the pass-through observer, so a later subscription registers
            // fresh callbacks.
            awaitClose {
                RoomLog.i(TAG, "stop observe pass through data")
                imRepository.observePassThroughData(null)
                imRepository.removeChatroomMessageListener(listener)
            }
        }.buffer(onBufferOverflow = BufferOverflow.DROP_OLDEST)
            .shareIn(scope = CoroutineRunner.globalScope, started = SharingStarted.WhileSubscribed())
    }

    /**
     * Every call returns the same shared flow instance.
     */
    override val roomEvents: Flow<RoomEvent>
        get() = roomEventFlow
}
