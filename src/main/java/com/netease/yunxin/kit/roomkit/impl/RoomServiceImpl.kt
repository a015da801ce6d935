/*
 * Creates, previews and joins rooms, and cancels pending joins. Create and join run as coroutines
 * started by launch, which hands their result to the callback. Each of them first calls
 * ensureInitialized. Joining fetches the room template and joins in parallel, then fetches a
 * snapshot and builds a room context. That context is stored in roomUuid2Context under the room
 * uuid until its release callback removes it. joiningRoomJobs holds the pending join job per room
 * uuid, so a later join of the same room waits for it and cancelJoinRoom can cancel it.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.map
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

internal class RoomServiceImpl(internal val authorizationProvider: AuthorizationProvider) :
  CoroutineRunner(), InitializeAwareService, NERoomService {

  companion object {
    private const val TAG = "RoomService"
  }

  /**
   * Built lazily with the service-wide authorization provider; joinRoom builds its own repository
   * per call, so only createRoom uses this one.
   */
  private val roomRepository: RoomRepository by lazy {
    RepositoryCenter.ofRepo(RoomRepository::class.java, authorizationProvider)
  }

  override fun createRoom(
    params: NECreateRoomParams,
    options: NECreateRoomOptions,
    callback: NECallback<Unit>
  ) {
    RoomLog.api(TAG, "createRoom params = $params options = $options")
    launch(callback) {
      ensureInitialized()
      // The empty lambda turns the success payload into Unit to match the callback type.
      roomRepository.createRoom(params, options).map { }
    }
  }

  /**
   * Holds only the most recent preview context; each previewRoom call replaces it.
   */
  private var previewRoomContext: NEPreviewRoomContext? = null
  internal val roomUuid2Context = HashMap<String, NERoomContext>()
  /**
   * Keyed by room uuid; a new joinRoom call for the same room replaces the entry.
   */
  internal var joiningRoomJobs = HashMap<String, Job>()

  override fun previewRoom(
    params: NEPreviewRoomParams,
    options: NEPreviewRoomOptions,
    callback: NECallback<NEPreviewRoomContext>
  ) {
    RoomLog.api(TAG, "previewRoom params = $params options = $options")
    // Runs on the caller's thread outside any coroutine, and the callback is invoked synchronously
    // with code 0.
    ensureInitialized()
    val context =
      NEPreviewRoomContextImpl(params, options, SDKContext.current.options.serverConfig).apply {
        previewRoomContext = this
      }
    callback.onResult(0, "previewRoom success", context)
  }

  override fun getPreviewRoomContext(): NEPreviewRoomContext? {
    return previewRoomContext
  }

  override fun getRoomContext(roomUuid: String): NERoomContext? {
    return roomUuid2Context[roomUuid]
  }

  override fun joinRoom(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions,
    callback: NECallback<NERoomContext>
  ) {
    RoomLog.api(TAG, "joinRoom params = $params options = $options")

    // check history job;
    val previousJob = joiningRoomJobs[params.roomUuid]

    val job = launch(callback) {
      // Waits until the earlier job completes or is cancelled; its result is not used.
      previousJob?.join()
      ensureInitialized()

      // 准备跨应用鉴权
      val authorizationProvider =
        if (params.crossAppAuthorization != null) {
          CrossAppAuthorizationProvider(params.crossAppAuthorization)
        } else {
          this@RoomServiceImpl.authorizationProvider
        }
      val providedRoomRepo =
        RepositoryCenter.ofRepo(RoomRepository::class.java, authorizationProvider)

      // 获取房间模板数据

      val templateDeferred = async { providedRoomRepo.fetchRoomTemplate(params.roomUuid) }
      // 加入房间

      val joinRoomDeferred = async {
        // This fixed role string selects the observer join; any other role, including null, takes
        // the normal join.
        if (TextUtils.equals(params.role, "2E57BC78A5854B26AD3C")) {
          providedRoomRepo.joinRoomAsObserver(params, options)
        } else {
          providedRoomRepo.joinRoom(params, options)
        }
      }

      // Both requests are awaited before either is checked, so a failed template still waits for
      // the join request to finish.
      val templateResult = templateDeferred.await()
      val joinResult = joinRoomDeferred.await()
      if (!templateResult.isSuccess) {
        RoomLog.e(TAG, "fetch template result: ${templateResult.toShortString()}")
        joiningRoomJobs.remove(params.roomUuid)
        // Returns the template failure's code and message with null data, even when the join
        // itself succeeded.
        return@launch NEResult(
          templateResult.code,
          templateResult.requestId,
          templateResult.msg,
          templateResult.ts,
          null
        )
      }

      // 获取房间快照数据
      val snapshotResult =
        if (joinResult.isSuccess) {
          providedRoomRepo.fetchRoomSnapshot(params.roomUuid)
        } else {
          null
        }

      // Throws if the job was cancelled during the requests, so a cancelled join never registers a
      // room context.
      coroutineContext.ensureActive()
      val roomUuid = params.roomUuid
      RoomLog.i(TAG, "join room result: ${joinResult.toShortString()}")
      val result = joinResult.map { channelProvider ->
        RoomContextImpl
          .buildRoomContext(
            authorizationProvider,
            params,
            options,
            SDKContext.current.options.serverConfig,
            templateResult.data!!,
            snapshotResult?.data,
            channelProvider
          ) {
            // Release callback handed to the context; it drops the context's entry from the map.
            roomUuid2Context.remove(roomUuid)
          }
          .also { roomUuid2Context[params.roomUuid] = it }
          .apply { joiningRoomJobs.remove(params.roomUuid) }
      }

      result
    }

    // Stored after launch returns, replacing any earlier job recorded for this room.
    joiningRoomJobs[params.roomUuid] = job
  }

  override fun cancelJoinRoom(roomUuid: String): Int {
    RoomLog.api(TAG, "cancelJoinRoom roomUuid = $roomUuid")
    // Removed before cancelling so later joins of this room no longer wait on it; returns 0
    // whether or not a job was pending.
    val job = joiningRoomJobs.remove(roomUuid)
    job?.cancel(CancellationException("the coroutines of joinRoom is canceled"))
    return 0
  }
}
