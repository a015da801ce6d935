/*
 * Holds the live state of one joined room on the client and keeps it in step with the server. The
 * constructor builds RoomData and the local member from the join result, then launches runStartup,
 * which applies an initial snapshot or fetches one and subscribes to room events, auth, IM and
 * network changes. Room events reach handleRoomEvents, which applies consecutive sequence numbers
 * in place and falls back to fetchSnapshot and updateRoomData when a gap appears. Member and room
 * changes go to NERoomListener instances through roomListenerRegistry, which the controllers
 * share. shutdown runs at most once: it clears listeners, destroys the controllers created so far
 * and cancels the event-collection scope.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.annotation.SuppressLint
import android.net.NetworkInfo
import android.text.TextUtils
import android.util.Base64

import com.google.gson.Gson
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.NetworkUtils
import com.netease.yunxin.kit.common.utils.gzipDecompress
import com.netease.yunxin.kit.roomkit.api.NEBaseController
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.NERoomWhiteboardController
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.live.LiveControllerImpl
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberNameChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberRoleChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamResetEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResultException
import com.netease.yunxin.kit.roomkit.impl.model.NERoomTemplate
import com.netease.yunxin.kit.roomkit.impl.model.RoomClosedEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomDetail
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveChangeMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMember
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.SequenceRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.repository.LiveRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RetrofitRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RoomEventsRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RtcRepository
import com.netease.yunxin.kit.roomkit.impl.repository.SeatRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcControllerImpl
import com.netease.yunxin.kit.roomkit.impl.seat.SeatControllerImpl
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomUtils
import com.netease.yunxin.kit.roomkit.impl.utils.RtcStatsHelper

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch


/**
 * Returns true when the controller is supported and otherwise throws NEResultException with code
 * -1, so it never returns false.
 */
internal fun NEBaseController.ensureSupportedOrThrow(): Boolean {
    if (isSupported) {
        return true
    }
    throw NEResultException(-1, "Feature Unsupported")
}

/**
 * Runs action only when the controller is supported. Otherwise it reports code -1 to callback
 * through CallbackExt, and with a null callback nothing happens. Because the function is inline, a
 * return inside action returns from the caller.
 */
internal inline fun <T> NEBaseController.ensureSupportedThenRun(callback: NECallback<T>?, action: () -> Unit) {
    if (isSupported) {
        action()
    } else if (callback != null) {
        with(CallbackExt) { callback.onResult(-1, "Feature unsupported") }
    }
}

/** 房间上下文信息 */
internal class RoomContextImpl(
  internal val authorizationProvider: AuthorizationProvider,
  private val params: NEJoinRoomParams,
  private val options: NEJoinRoomOptions,
  private val serverConfig: NEServerConfig?,
  private var templateResult: RoomTemplateResult,
  private var firstSnapshotResult: RoomSnapshotResult? = null,
  private var joinResult: JoinRoomResult,
  private val onCloseCallback: () -> Unit
) : CoroutineRunner(), NERoomContext {
  /**
   * Scope in which room events are collected and which SeatControllerImpl receives. shutdown
   * cancels it as its last step.
   */
  private val lifeCycleScope by lazy {
    LifeCycleScopeProvider()
  }

  internal val roomRepository by lazy {
    ofRepo<RoomRepository>()
  }

  /**
   * Room events from the shared RoomEventsRepository, passed through RoomEventFilterFlow with this
   * context. startListeningRoomEvents collects this flow, and seatController is also given it.
   */
  private val roomEventsFlow: Flow<RoomEvent> by lazy {
    RoomEventFilterFlow(RepositoryCenter.ofRepo(RoomEventsRepository::class.java).roomEvents, this)
  }

  private val imRepository by lazy {
    RepositoryCenter.ofRepo(IMRepository::class.java)
  }

  /**
   * Role table from the template that findRoleByName searches for every role name except the fixed
   * role string.
   */
  private val template by lazy {
    NERoomTemplate(templateResult.roles)
  }

  /**
   * Allows only one fetchSnapshot loop at a time. It is set by compareAndSet at the start of a
   * loop and cleared on success or on code 1021.
   */
  private val isFetchingSnapshot = AtomicBoolean(false)

  /**
   * Number of snapshot requests per reason label. Every attempt counts, including retries, and
   * shutdown logs the totals once.
   */
  private val fetchSnapshotCounts = HashMap<String, Int>()

  /**
   * Listeners are created on first use. The room-info listener is attached in roomData's
   * initializer, the member listener to each member passed to addMembers, and the auth and IM
   * listeners by handleAuthEvents and handleImEvents.
   */
  private val roomInfoPropertyChangeListener by lazy { RoomInfoPropertyChangeListener(this) }

  private val memberPropertyChangeListener by lazy { MemberPropertyChangeListener(this) }

  private val authEventListener by lazy { RoomAuthEventListener(this) }

  private val imEventListener by lazy { RoomIMAuthListener(this) }

  /**
   * Built once from the join result. The top-level livePassword is copied into properties.live
   * before RoomData is created, with nothing copied when live is null. The room-info listener is
   * then attached, so later RoomData changes reach RoomInfoPropertyChangeListener.
   */
  internal val roomData: RoomData = with(joinResult.room) {
    properties.live?.password = livePassword
    val roomData =
      RoomData(roomUuid, roomName, password, rtcCid, remainingSeconds, properties).apply {
        addPropertyChangeListener(roomInfoPropertyChangeListener)
      }
    roomData
  }

  /**
   * These values are read once at construction. Later snapshot updates to roomData, such as a new
   * roomName from updateRoomInfo, do not change them.
   */
  override val roomName: String = roomData.roomName
  override val sipCid: String? = roomData.sip?.sipCid
  override val remainingSeconds: Double? = roomData.remainingSeconds
  override val roomUuid: String = roomData.roomUuid
  override val password: String? = roomData.password
  /**
   * Defaults to 0 when the join result carries no rtc properties.
   */
  override val rtcStartTime: Long = joinResult.room.properties.rtc?.startTime ?: 0

  /**
   * Controllers register here from their lazy getters, so shutdown destroys only the ones that
   * were actually accessed.
   */
  private val destroyables = ArrayList<IDestroyable>()

  /**
   * Sequence number of the last room event or snapshot applied. It is -1 until then, so without a
   * snapshot the first in-order event must carry 0.
   */
  private var curSequence = -1

  /**
   * Highest sequence number seen, including events that were skipped because of a gap.
   * updateRoomData rejects any snapshot older than this.
   */
  private var latestSequence = -1

  /**
   * Set once by shutdown. Afterwards room events are ignored and snapshot loops stop before their
   * next attempt.
   */
  private var closed = false

  /**
   * True only while joinRoomAsObserver is in flight. During that window, kick signals from
   * fetchSnapshot, handleMySelfState and MemberLeaveRoomEvent do not end the room.
   */
  private var isChangingObserver = false

  /**
   * Created by the first addRtcStatsListener call and set to null by shutdown.
   */
  private var rtcStatsHelper: RtcStatsHelper? = null

  /**
   * The controllers below receive this same registry, so their notifications and this class's go
   * to the same listeners. shutdown clears it.
   */
  private val roomListenerRegistry = ListenerRegistry<NERoomListener>()

  override val localMember: NERoomMember

  /**
   * Set by addMembers to the uuid of the last added member that is sharing the screen.
   */
  internal var screenShareUserUuid: String? = null

  internal val localUserUuid: String

  /**
   * Created on first use with the chatroom id from the join result, which is null when the room
   * has no chatroom, and registered for destruction.
   */
  override val chatController: NERoomChatControllerImpl by lazy {
    val chatroomProperty = joinResult.room.properties.chatroom
    val chatController = NERoomChatControllerImpl(
      chatroomProperty?.chatroomId,
      roomData,
      roomListenerRegistry,
      imRepository
    )
    destroyables.add(chatController)
    chatController
  }

  /**
   * Created on first use. The whiteboard server config is null when no serverConfig was supplied.
   */
  override val whiteboardController: NERoomWhiteboardController by lazy {
    val whiteboardController = NERoomWhiteboardControllerImpl(
      authorizationProvider.appKey,
      serverConfig?.whiteboardServerConfig,
      joinResult,
      roomData,
      roomListenerRegistry,
      roomRepository
    )
    destroyables.add(whiteboardController)
    whiteboardController
  }

  /**
   * Created on first use. RtcSyncErrorShutdown lets it end the room with SYNC_DATA_ERROR.
   * fetchSnapshot and updateRoomData both touch it, so any snapshot fetch or update creates this
   * controller.
   */
  override val rtcController: RtcControllerImpl by lazy {
    val rtcController = RtcControllerImpl(
      options,
      serverConfig?.rtcServerConfig,
      templateResult,
      joinResult,
      roomData,
      roomListenerRegistry,
      roomRepository,
      ofRepo<RtcRepository>(),
      RtcSyncErrorShutdown(this)
    )
    destroyables.add(rtcController)
    rtcController
  }

  /**
   * Created on first use from the join result and the live repository, and registered for
   * destruction.
   */
  override val liveController: LiveControllerImpl by lazy {
    val liveController =
      LiveControllerImpl(
        joinResult,
        roomData,
        ofRepo<LiveRepository>()
      )
    destroyables.add(liveController)
    liveController
  }

  /**
   * Gets the seat and chatroom data from the join result, plus lifeCycleScope and roomEventsFlow.
   */
  override val seatController: SeatControllerImpl by lazy {
    val seatController =
      SeatControllerImpl(
        roomUuid,
        joinResult.room.properties.roomSeat,
        joinResult.room.properties.chatroom?.chatroomId,
        lifeCycleScope,
        ofRepo<SeatRepository>(),
        roomEventsFlow
      )
    destroyables.add(seatController)
    seatController
  }

  /**
   * Builds the local member from the join result and registers it without notifying listeners. It
   * then starts runStartup in a coroutine, so snapshot handling and event subscription happen
   * outside this block.
   */
  init {
    // 本地成员信息
    with(joinResult.member) {
      // The role is resolved first, so an unknown role name throws before the member is built.
      val role = findRoleByName(role)
      val audioOn = streams.isAudioOn
      val videoOn = streams.isVideoOn
      val subVideoOn = streams.isSubVideoOn
      val inRtcChannel = properties.states?.isInRtcChannel ?: false
      val inChatroom = properties.states?.isInChatroom ?: false
      val sharingWhiteboard = isMemberWhiteboardSharing(userUuid)
      val extraProperties = properties.extraProperties
      // The client type string is upper-cased with the default locale before lookup.
      val clientType = NEClientType.fromValue(clientType.uppercase(Locale.getDefault()))
      roomData.localMember = LocalRoomMemberImpl(
        userUuid,
        userName,
        userIcon,
        role,
        audioOn,
        videoOn,
        inRtcChannel,
        inChatroom,
        subVideoOn,
        sharingWhiteboard,
        rtcUid,
        rtcKey,
        rtcToken,
        wbAuth,
        extraProperties,
        clientType
      )
    }
    // 添加成员信息缓存
    addMembers(listOf(roomData.localMember), false)
    // Read back from roomData, where the block above stored the new LocalRoomMemberImpl.
    localMember = roomData.localMember
    localUserUuid = localMember.uuid

    // 开始同步房间信息
    launch { runStartup(firstSnapshotResult) }
  }

  /**
   * Each time the network becomes available, a snapshot is fetched under the NETWORK_ERROR reason
   * so room state is resynced from the server. Losing the network does nothing.
   */
  private val networkStateListener = object : NetworkUtils.NetworkStateListener {
    override fun onAvailable(network: NetworkInfo?) {
      RoomLog.i(TAG, "on network available")
      fetchSnapshot(NETWORK_ERROR)
    }

    override fun onLost(network: NetworkInfo?) {
      RoomLog.i(TAG, "on network unavailable")
      // do nothing
    }
  }

  /**
   * Registers members in uid2members and rtcId2members, replacing any entry with the same
   * userUuid. When the replaced entry had a different rtcUid, its old rtc mapping is dropped: for
   * example, uuid A moving from rtcUid 10 to 11 leaves only 11 mapped. With notify, listeners
   * later hear of the join and then of each added member already sharing the screen. An empty list
   * does nothing.
   */
  private fun addMembers(members: List<RoomMemberImpl>, notify: Boolean = true) {
    if (members.isEmpty()) {
      return
    }
    RoomLog.i(TAG, "add members: ${members.joinToString { "${it.userUuid}/${it.rtcUid}" }}")
    members.forEach { member ->
          member.addPropertyChangeListener(
            memberPropertyChangeListener
          )
          roomData.uid2members.put(member.userUuid, member)?.let {
            if (it.rtcUid != member.rtcUid) {
              // 之前已经存在该成员，如果rtcUid发生变化，先移除
              roomData.rtcId2members.remove(it.rtcUid)
            }
          }
          if (member.rtcUid != null) {
            roomData.rtcId2members[member.rtcUid] = member
          }
          if (member.isSharingScreen) {
            screenShareUserUuid = member.uuid
          }
        }
    if (notify) {
      notifyListenersDelay(MembersJoinedNotifier(members))
      notifyListenersDelay {
        members.forEach { member ->
          if (member.isSharingScreen) {
            onMemberScreenShareStateChanged(member, true, null)
          }
        }
      }
    }
  }

  /**
   * Changes the local user's role by rejoining. For the fixed role string it calls
   * joinRoomAsObserver with isChangingObserver raised. On success it updates the local role and
   * chatroom tags and leaves the RTC channel if the user is in it. For any other role it calls
   * joinRoom, keeps the returned joinResult, and updates role and tags on success. The callback
   * receives the server code, requestId and message in both cases.
   */
  private fun changeMyObserverRole(role: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "changeMyRole role = $role")
    launch(callback) {
      val params = params.copy(role = role)
      if (TextUtils.equals(role, "2E57BC78A5854B26AD3C")) {
        isChangingObserver = true
        roomRepository.joinRoomAsObserver(params, options).let { result ->
          RoomLog.i(TAG, "changeMyRole joinRoomAsObserver code = ${result.code} msg = ${result.msg}")
          isChangingObserver = false
          if (result.code == 0) {
            roomData.localMember.role = findRoleByName(role)
            // 变更聊天室角色
            chatController.updateChatroomTags(
              RoomUtils.getChatroomTags(role),
              RoomUtils.getChatroomNotifyTags(),
              null
            )
            // RTC is left only when the local member is in the channel, and listeners are told
            // afterwards through a delayed notification.
            if (localMember.isInRtcChannel) {
              rtcController.leaveLocalRtcChannel()
              notifyListenersDelay(ObserverRoleLeaveNotifier(this@RoomContextImpl))
            }
          }
          NEResult<Unit>(result.code, result.requestId, result.msg)
        }
      } else {
        roomRepository.joinRoom(params, options).let { result ->
          result.data?.let { joinResult = it }
          RoomLog.i(TAG, "changeMyRole joinRoom code = ${result.code} msg = ${result.msg}")
          if (result.code == 0) {
            roomData.localMember.role = findRoleByName(role)
            // 变更聊天室角色
            chatController.updateChatroomTags(
              RoomUtils.getChatroomTags(role),
              RoomUtils.getChatroomNotifyTags(),
              null
            )
          }
          NEResult<Unit>(result.code, result.requestId, result.msg)
        }
      }
    }
  }

  /**
   * Converts a server member into RoomMemberImpl. The role is resolved through findRoleByName,
   * which throws for unknown names, and whiteboard sharing comes from the room's current sharing
   * uuid.
   */
  private fun createMember(member: RoomMember): RoomMemberImpl {
    val roomMember = RoomMemberImpl(
      member.userUuid,
      member.rtcUid,
      member.userName,
      member.userIcon,
      findRoleByName(member.role),
      member.streams.isAudioOn,
      member.streams.isVideoOn,
      member.properties.states?.isInRtcChannel ?: false,
      member.properties.states?.isInChatroom ?: false,
      member.streams.isSubVideoOn,
      isMemberWhiteboardSharing(member.userUuid),
      member.properties.extraProperties,
      NEClientType.fromValue(member.clientType.uppercase(Locale.getDefault()))
    )
    // Consumes the string form of this rtcUid from pendingJoinedRtcIds and sets the client-side
    // RTC flag from that removal's result.
    roomMember.isInRtcChannelOnClientSide = roomData.pendingJoinedRtcIds.remove("${roomMember.rtcUid}")
    return roomMember
  }

  /**
   * Resyncs the whole room from the server. It first waits for the RTC audio and video sync jobs,
   * then makes at most three requests. A concurrent call returns at once while another loop holds
   * isFetchingSnapshot, and each attempt is skipped if the coroutine was cancelled or the room
   * closed.
   */
  internal fun fetchSnapshot(reason: String) {
    RoomLog.i(TAG, "fetch room snapshot")
    launch {
      // 对齐音视频队列任务
      rtcController.waitUntilAudioAndVideoSyncJobsFinished()
      // 同时只能有一个请求获取房间快照
      if (!isFetchingSnapshot.compareAndSet(false, true)) {
        return@launch
      }
      // Attempts are numbered 1 to 3. After a failed attempt 1 it waits 100 ms and after attempt 2
      // it waits 200 ms. After attempt 3 the loop ends and the room closes with SYNC_DATA_ERROR.
      var retryTime = 1
      while (retryTime < 4) {
        // 协程被取消
        val job = coroutineContext[Job]
        if (job != null && !job.isActive) {
          return@launch
        }

        // 房间已关闭
        if (closed) {
          return@launch
        }

        incrementFetchCount(reason)
        // On success the guard is cleared before updateRoomData, so later fetches can start. The
        // data is assumed to be non-null on success.
        roomRepository.fetchRoomSnapshot(roomUuid).also { result ->
          if (result.isSuccess) {
            isFetchingSnapshot.compareAndSet(true, false)
            updateRoomData(result.data!!)
            return@launch
          }
          RoomLog.e(TAG, "fetch room snapshot error: index=$retryTime code=${result.code} msg=${result.msg}")
          when (result.code) {
            // Ends the room as CLOSE_BY_MEMBER without further attempts.
            1004 -> {
              // 房间已关闭
              shutdown(NERoomEndReason.CLOSE_BY_MEMBER)
              return@launch
            }
            // Ends the room as KICK_OUT unless the local user holds the fixed role or is changing
            // to it. In every case the loop stops without retrying.
            1021 -> {
              // 自己已被踢出房间
              if (!isSelfObserver && !isChangingObserver) {
                shutdown(NERoomEndReason.KICK_OUT)
              }
              isFetchingSnapshot.compareAndSet(true, false)
              return@launch
            }
            else -> {
              if (retryTime < 3) {
                // 延迟一段时间后重试
                delay(100 * retryTime.toLong())
              }
            }
          }
        }
        retryTime += 1
      }
      RoomLog.e(TAG, "fetch room snapshot error too many times")
      shutdown(NERoomEndReason.SYNC_DATA_ERROR)
    }
  }

  /**
   * The fixed role string maps to a NERoomRole built here rather than taken from the template. Any
   * other name must exist in the template, otherwise first throws NoSuchElementException.
   */
  private fun findRoleByName(name: String): NERoomRole = if (TextUtils.equals(name, "2E57BC78A5854B26AD3C")) {
    NERoomRole("2E57BC78A5854B26AD3C", -1, false, null)
  } else {
    template.roles.first { it.name == name }
  }

  /**
   * Maps the server's end-reason text to NERoomEndReason. Any unrecognized text gives UNKNOWN.
   */
  private fun getRoomEndReason(reason: String): NERoomEndReason = when (reason) {
    "CLOSE_BY_MEMBER" -> {
      // 房间内成员主动结束房间
      NERoomEndReason.CLOSE_BY_MEMBER
    }
    "CLOSE_BY_BACKEND" -> {
      // 房间被服务器关闭
      NERoomEndReason.CLOSE_BY_BACKEND
    }
    "END_OF_LIFE" -> {
      // 房间生命周期到期结束
      NERoomEndReason.END_OF_LIFE
    }
    "ALL_MEMBERS_OUT" -> {
      // 房间中所有成员都已离开
      NERoomEndReason.ALL_MEMBERS_OUT
    }
    else -> NERoomEndReason.UNKNOWN
  }

  /**
   * Read live from localMember, so it reflects role changes applied by changeMyObserverRole and
   * room events.
   */
  private val localUserRole: String
    get() = localMember.role.name

  /**
   * Compares the local role with the same fixed role string that changeMemberRole and
   * findRoleByName use.
   */
  private val isSelfObserver: Boolean
    get() = TextUtils.equals(localUserRole, "2E57BC78A5854B26AD3C")

  /**
   * runStartup enables this listener and shutdown disables it.
   */
  internal fun handleAuthEvents(enable: Boolean) {
    NERoomKit.instance.getService(NEAuthService::class.java).let {
      if (enable) {
        it.addAuthListener(authEventListener)
      } else {
        it.removeAuthListener(authEventListener)
      }
    }
  }

  /**
   * Toggles the IM auth listener on the shared IM repository. It is paired with handleAuthEvents
   * in both startup and shutdown.
   */
  internal fun handleImEvents(enable: Boolean) {
    if (enable) {
      imRepository.addAuthListener(imEventListener)
    } else {
      imRepository.removeAuthListener(imEventListener)
    }
  }

  /**
   * Only the local member is forwarded to RtcControllerImpl to apply stream permissions. Other
   * members are ignored.
   */
  internal fun handleLocalMemberPermissions(member: NERoomMember) {
    if (member.uuid != localUserUuid) {
      return
    }
    rtcController.handleStreamsPermission(member)
  }

  /**
   * Used for snapshots embedded in events. It ends the room as KICK_OUT when the local user is
   * missing from the snapshot's members, unless the user holds the fixed role or is changing to
   * it.
   */
  private fun handleMySelfState(result: RoomSnapshotResult) {
    // 快照内有自身信息
    if (result.snapshot.members.any { it.userUuid == localUserUuid }) {
      return
    }

    if (!isSelfObserver && !isChangingObserver) {
      shutdown(NERoomEndReason.KICK_OUT)
    }
  }

  /**
   * Registers or unregisters the network listener. startup turns it on and shutdown turns it off.
   */
  @SuppressLint("MissingPermission")
  internal fun handleNetworkStatusEvents(enable: Boolean) {
    if (enable) {
      NetworkUtils.registerNetworkStatusChangedListener(networkStateListener)
    } else {
      NetworkUtils.unregisterNetworkStatusChangedListener(networkStateListener)
    }
  }

  /**
   * Applies one room event. RoomClosedEvent ends the room, and a sequenced event carrying a
   * snapshot is decoded and applied whole. Otherwise only the next sequence number is applied in
   * place, a jump past both cur+1 and the latest seen triggers a fetch, and older or repeated
   * numbers are dropped. Example with cur=5 and latest=5: event 6 is applied, event 8 then sets
   * latest=8 and fetches, and a repeat of 8 is dropped. Non-sequenced events other than
   * RoomClosedEvent do nothing.
   */
  internal fun handleRoomEvents(event: RoomEvent) {
    if (closed) {
      // 如果房间已销毁直接返回
      RoomLog.w(TAG, "ignore room event due to closed: $event")
      return
    }
    if (event is RoomClosedEvent) {
      shutdown(getRoomEndReason(event.detail.reason))
      return
    }
    if (event is SequenceRoomEvent) {
      if (!TextUtils.isEmpty(event.snapshot)) {
        // 如果event中有快照信息，优先使用快照
        val snapshot = Base64.decode(event.snapshot, Base64.DEFAULT)
        Gson().fromJson(gzipDecompress(snapshot), RoomSnapshotResult::class.java).also {
          handleMySelfState(it)
          updateRoomData(it)
        }
        return
      }
    }
    // Both counters move to the applied number, so a gap recorded earlier in latestSequence is
    // reset once the next in-order event arrives.
    if (event is SequenceRoomEvent && event.sequence == curSequence + 1) {
      curSequence = event.sequence
      latestSequence = curSequence
      when (event) {
        is RoomPropertyUpdateEvent -> {
          // Only the fields present in the update change state: extras are merged, whiteboard
          // sharing is reassigned with the event's operator, and live state is replaced.
          event.detail.properties.let { properties ->
            properties.extraProperties?.let { extraProperties ->
              roomData.propertyHolder.putAll(extraProperties)
            }
            properties.wbSharingUuid?.let { wbSharingUuid ->
              roomData.updateWhiteboardSharingInfo(wbSharingUuid.value, event.operatorUuid)
              roomData.updateWhiteboardSharingMember()
            }
            properties.live?.let { live ->
              roomData.liveState = live
            }
          }
        }
        is RoomPropertyDeleteEvent -> {
          // Known keys also clear their derived state, and every deleted key is then removed from
          // propertyHolder.
          when (event.detail.key) {
            "wbSharingUuid" -> {
              roomData.updateWhiteboardSharingInfo(null, event.operatorUuid)
              roomData.updateWhiteboardSharingMember()
            }
            "live" -> {
              roomData.liveState = null
            }
            else -> {}
          }
          roomData.propertyHolder.remove(event.detail.key)
        }
        is MemberPropertyUpdateEvent -> {
          roomData.uid2members[event.detail.operated.userUuid]?.let { member ->
            event.detail.properties.extraProperties?.let { extraProperties ->
              member.propertyHolder.putAll(extraProperties)
            }
          }
        }
        is MemberPropertyDeleteEvent -> {
          roomData.uid2members[event.detail.operated.userUuid]?.propertyHolder?.remove(
            event.detail.key
          )
        }
        is MemberJoinRoomEvent -> {
          // New members go through createMember and addMembers, so listeners are notified.
          val added = event.detail.members.map {
            createMember(it)
          }
          addMembers(added)
        }
        is MemberLeaveRoomEvent -> {
          // When the local user is among those leaving, the event ends this room and no other
          // member is removed. The event is ignored while changing to the fixed role, or when the
          // reason names another device. Otherwise the reason is KICK_BY_SELF for type SELF_KICK,
          // KICK_OUT when someone else operated, and LEAVE_BY_SELF when the local user did.
          event.detail.members.firstOrNull { member -> member.userUuid == localUserUuid }
            ?.let { leaveInfo ->
              RoomLog.w(TAG, "self leave reason: ${leaveInfo.reason}, isSelfObserver = $isSelfObserver")
              if (isChangingObserver) {
                return
              }
              leaveInfo.reason?.let { reason ->
                if (reason.deviceId != null && reason.deviceId != DeviceId.value) {
                  // 非本机操作踢出
                  return
                }
              }

              shutdown(
                if (leaveInfo.reason?.type == "SELF_KICK") {
                  NERoomEndReason.KICK_BY_SELF
                } else {
                  if (event.detail.operator.userUuid != localUserUuid) {
                    NERoomEndReason.KICK_OUT
                  } else {
                    NERoomEndReason.LEAVE_BY_SELF
                  }
                }
              )
              return
            }
          // Only stored members whose rtcUid matches the leave are removed. A leave carrying an
          // older rtcUid therefore keeps a member that rejoined with a new one.
          val needRemoved = event.detail.members.mapNotNull {
            roomData.uid2members[it.userUuid]?.let { member ->
              if (member.rtcUid == it.rtcUid) {
                member
              } else {
                null
              }
            }
          }
          removeMembers(needRemoved)
        }
        is MemberJoinChatroomEvent -> {
          event.detail.members.forEach { member ->
            roomData.uid2members[member.userUuid]?.isInChatroom = true
          }
        }
        is MemberLeaveChatroomEvent -> {
          event.detail.members.forEach { member ->
            roomData.uid2members[member.userUuid]?.isInChatroom = false
          }
        }
        is MemberJoinRtcChannelEvent -> {
          // Server-side RTC presence is kept apart from the client-side flag set in createMember.
          event.detail.members.forEach { member ->
            roomData.uid2members[member.userUuid]?.isInRtcChannelOnServerSide = true
          }
        }
        is MemberLeaveRtcChannelEvent -> {
          event.detail.members.forEach { member ->
            roomData.uid2members[member.userUuid]?.isInRtcChannelOnServerSide = false
          }
        }
        is MemberStreamUpdateEvent -> {
          // Each stream kind present in the update records its operator and new state. Kinds that
          // are absent keep their previous state.
          roomData.uid2members[event.detail.member.userUuid]?.let { member ->
            val streams = event.detail.streams
            val operator = event.detail.operator.userUuid
            streams.audio?.let {
              member.audioStateOperatorRecord.set(streams.isAudioOn, operator)
              member.isAudioOn = streams.isAudioOn
            }
            streams.video?.let {
              member.videoStateOperatorRecord.set(streams.isVideoOn, operator)
              member.isVideoOn = streams.isVideoOn
            }
            streams.subVideo?.let {
              member.screenShareStateOperatorRecord.set(streams.isSubVideoOn, operator)
              member.isSharingScreen = streams.isSubVideoOn
            }
          }
        }
        is MemberStreamDeleteEvent -> {
          roomData.uid2members[event.detail.member.userUuid]?.let { member ->
            val operator = event.detail.operator.userUuid
            // Unknown stream types are ignored.
            when (event.detail.streamType) {
              "audio" -> {
                member.audioStateOperatorRecord.set(false, operator)
                member.isAudioOn = false
              }
              "video" -> {
                member.videoStateOperatorRecord.set(false, operator)
                member.isVideoOn = false
              }
              "subVideo" -> {
                member.screenShareStateOperatorRecord.set(false, operator)
                member.isSharingScreen = false
              }
              else -> {}
            }
          }
        }
        is MemberStreamResetEvent -> {
          // A reset turns off audio, video and screen sharing without recording an operator.
          roomData.uid2members[event.detail.member.userUuid]?.let { member ->
            member.isAudioOn = false
            member.isVideoOn = false
            member.isSharingScreen = false
          }
        }
        is MemberRoleChangeEvent -> {
          // The new role must exist in the template unless it is the fixed role string, otherwise
          // findRoleByName throws.
          roomData.uid2members[event.detail.member.userUuid]?.let {
            it.role = findRoleByName(event.detail.role)
          }
        }
        is MemberNameChangeEvent -> {
          roomData.uid2members[event.detail.member.userUuid]?.let {
            it.name = event.detail.userName
          }
        }
        is RoomLiveChangeMessageEvent -> {
          roomData.liveState = event.data
        }
        else -> {}
      }
    } else if (event is SequenceRoomEvent && event.sequence > curSequence + 1 && event.sequence > latestSequence) {
      RoomLog.w(
        TAG,
        "sequence not continuous, refetch snapshot: cur=$curSequence, latest=$latestSequence, actual=${event.sequence}"
      )
      // Recording the gap target means later events up to this number trigger no further fetches.
      // With cur=5 and latest=8, an event 7 is simply dropped.
      latestSequence = event.sequence
      fetchSnapshot(SEQUENCE_DISCONTINUE)
    }
  }

  private fun incrementFetchCount(reason: String) {
    val count = fetchSnapshotCounts[reason] ?: 0
    fetchSnapshotCounts[reason] = count + 1
  }

  /**
   * True only when the room's whiteboard sharing uuid equals userUuid. With no one sharing, it is
   * false for every user.
   */
  internal fun isMemberWhiteboardSharing(userUuid: String): Boolean =
    roomData.whiteboardSharingUuid.let {
      it == userUuid
    }

  private fun notifyListeners(action: (NERoomListener) -> Unit) {
    roomListenerRegistry.notifyListeners(action)
  }

  /**
   * Listener calls are deferred through postLaunch instead of being run inline. shutdown calls
   * notifyListeners directly for the end notice.
   */
  internal fun notifyListenersDelay(action: NERoomListener.() -> Unit) {
    postLaunch {
      notifyListeners(action)
    }
  }

  /**
   * Returns the repository of type T bound to this context's authorizationProvider.
   */
  @Suppress("UNUSED")
  private inline fun <reified T : RetrofitRepository<*>> ofRepo(): T {
    return RepositoryCenter.ofRepo(T::class.java, authorizationProvider)
  }

  private fun outputFetchCount() {
    RoomLog.i(TAG, "fetch snapshot counts: ${fetchSnapshotCounts.entries.joinToString { "${it.key}:${it.value}" }}")
  }

  /**
   * Marks each member as not sharing the screen, then drops it from both maps and notifies
   * listeners later. updateRoomData never passes the local member here.
   */
  private fun removeMembers(members: List<RoomMemberImpl>) {
    if (members.isEmpty()) {
      return
    }
    RoomLog.i(TAG, "remove members: ${members.joinToString { "${it.userUuid}/${it.rtcUid}" }}")
    members.forEach {
      it.isSharingScreen = false
      roomData.uid2members.remove(it.userUuid)
      if (it.rtcUid != null) {
        roomData.rtcId2members.remove(it.rtcUid)
      }
    }
    notifyListenersDelay(RemoveMembersNotifier(members))
  }

  /**
   * Ends the room once, and later calls return immediately. onCloseCallback runs first, then
   * listeners receive onRoomEnded synchronously and the registry is cleared. Next the auth, IM and
   * network subscriptions are removed and the created controllers are destroyed. Last, the
   * lifecycle scope is cancelled, which stops room-event collection.
   */
  internal fun shutdown(endReason: NERoomEndReason) {
    if (closed) {
      return
    }
    RoomLog.i(TAG, "close room: reason=$endReason")
    outputFetchCount()
    closed = true
    onCloseCallback()
    notifyListeners(RoomEndedNotifier(endReason))
    roomListenerRegistry.clear()
    rtcStatsHelper?.stopListeningRtcStatsEvent()
    rtcStatsHelper = null
    handleAuthEvents(false)
    handleImEvents(false)
    handleNetworkStatusEvents(false)
    rtcStatsHelper?.stopListeningRtcStatsEvent()
    rtcStatsHelper = null
    destroyables.forEach { it.destroy() }
    destroyables.clear()
    lifeCycleScope.cancel()
  }

  /**
   * Collects the filtered room events in lifeCycleScope and hands each one to handleRoomEvents
   * through RoomEventCollector. runStartup starts it.
   */
  internal fun startListeningRoomEvents() {
    lifeCycleScope.launch {
      roomEventsFlow.collect(RoomEventCollector(this@RoomContextImpl))
    }
  }

  private inline fun updateMemberInfo(userUuid: String, action: (RoomMemberImpl) -> Unit) {
    roomData.uid2members[userUuid]?.let { action(it) }
  }

  /**
   * Replaces room state from a snapshot whose sequence is at least latestSequence and sets both
   * counters to it. Members with the same rtcUid are updated in place, and new members or ones
   * with a changed rtcUid are recreated. Members absent from the snapshot are removed, except the
   * local user. Example: local {L, A, B} with snapshot {A, C} adds C, removes B, updates A and
   * keeps L. notify=false suppresses only join notices, and removals are still notified.
   */
  internal fun updateRoomData(result: RoomSnapshotResult, notify: Boolean = true) {
    if (result.sequence >= latestSequence) {
      RoomLog.i(TAG, "update room data")
      curSequence = result.sequence
      latestSequence = result.sequence

      // 房间信息更新
      updateRoomInfo(result.snapshot.room)

      // 成员列表更新
      val added = ArrayList<RoomMemberImpl>()
      result.snapshot.members.forEach {
        roomData.uid2members[it.userUuid].let { member ->
          if (member == null || member.rtcUid != it.rtcUid) {
            added.add(createMember(it))
          } else {
            updateMemberInfo(member, it)
          }
        }
      }
      // Subtracting the snapshot's uuids from the map leaves members the server no longer lists,
      // and removing localUserUuid keeps the local member.
      val removed =
        (roomData.uid2members - result.snapshot.members.map { it.userUuid }).minus(localUserUuid).values.toList()
      addMembers(added, notify)
      removeMembers(removed)

      // 更新白板共享成员
      roomData.updateWhiteboardSharingMember()

      // 更新本地成员信息
      handleLocalMemberPermissions(localMember)
    } else {
      // The stale snapshot is logged and discarded without changing any state.
      RoomLog.w(
        TAG,
        "illegal sequence, cur=$curSequence, latest=$latestSequence, actual=${result.sequence}"
      )
    }
  }

  /**
   * Overwrites the name, live state, whiteboard sharing and extra properties from the snapshot.
   * The snapshot's live block takes the password of the current live state, which is null when
   * there is none.
   */
  private fun updateRoomInfo(room: RoomDetail) {
    roomData.roomName = room.roomName
    // 沿用当前直播状态中的密码
    room.properties.live?.apply {
      password = roomData.liveState?.password
    }
    roomData.liveState = room.properties.live
    roomData.updateWhiteboardSharingInfo(room.properties.wbSharingUuid?.value, null)
    roomData.propertyHolder.reset(room.properties.extraProperties)
  }

  override fun addRoomListener(listener: NERoomListener) {
    roomListenerRegistry.addListener(listener)
  }

  /**
   * 添加统计数据监听接口
   *
   * @param listener 统计监听器
   */
  override fun addRtcStatsListener(listener: NERoomRtcStatsListener) {
    RoomLog.i(TAG, "addRtcStatsListener,listener:$listener")
    // The helper is created on the first listener and reused for later ones.
    if (rtcStatsHelper == null) {
      rtcStatsHelper = RtcStatsHelper(roomData)
    }
    rtcStatsHelper?.addRtcStatsListener(listener)
  }

  /**
   * Self role changes involving the fixed role string, in either direction, go through the rejoin
   * path in changeMyObserverRole. Any other change, including one for another user, is a plain
   * server update.
   */
  override fun changeMemberRole(userUuid: String, role: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "changeMemberRole: $userUuid $role")
    if (TextUtils.equals(userUuid, localUserUuid) &&
      (TextUtils.equals(localUserRole, "2E57BC78A5854B26AD3C") || TextUtils.equals(role, "2E57BC78A5854B26AD3C"))
    ) {
      changeMyObserverRole(role, callback)
    } else {
      launch(callback) { roomRepository.changeMemberInfo(roomUuid, userUuid, role = role) }
    }
  }

  override fun changeMyName(name: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "changeMyName: $name")
    // The local name and NicknameUpdate are applied only after the server accepts the change.
    launch(callback) {
      roomRepository.changeMemberInfo(roomUuid, localUserUuid, name = name).onSuccess {
        roomData.localMember.name = name
        NicknameUpdate(this@RoomContextImpl, name)()
      }
    }
  }

  override fun deleteMemberProperty(userUuid: String, key: String, callback: NECallback<Unit>) {
    launch(callback) { roomRepository.deleteMemberProperty(roomUuid, userUuid, key) }
  }

  override fun deleteRoomProperty(key: String, callback: NECallback<Unit>) {
    launch(callback) { roomRepository.deleteRoomProperty(roomUuid, key) }
  }

  override fun endRoom(isNotifyAllExit: Boolean, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "end room")
    // The room is shut down locally only when EndRoomAction succeeds, and a failure leaves it
    // open.
    launch(callback) {
      EndRoomAction(this@RoomContextImpl, isNotifyAllExit).execute().onSuccess {
        shutdown(NERoomEndReason.CLOSE_BY_MEMBER)
      }
    }
  }

  override fun getMember(uuid: String): NERoomMember? = roomData.getMember(uuid)

  /**
   * Flattens each stored property to its inner value.
   */
  override fun getRoomProperties(): Map<String, String> =
    roomData.propertyHolder.value.mapValues { it.value.value }

  override fun isRoomLocked(): Boolean = roomData.isLocked

  val screenSharingUserUuid: String?
    get() = screenShareUserUuid

  /**
   * Recomputed from the current member map on every read, excluding the local user.
   */
  override val remoteMembers: List<NERoomMember>
    get() = roomData.uid2members.values.filter { it.userUuid != localUserUuid }

  override fun handOverMyRole(userUuid: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "handOverMyRole: $userUuid ${localUserRole}")
    launch(callback) { roomRepository.handOverMyRole(roomUuid, userUuid) }
  }

  override fun kickMemberOut(userUuid: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "kickMemberOut: $userUuid")
    launch(callback) { roomRepository.deleteMember(roomUuid, userUuid) }
  }

  override fun leaveRoom(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "leave room")
    // Local teardown runs before the server request, so listeners get LEAVE_BY_SELF even if
    // deleteMember fails. The callback gets the server's result.
    launch(callback) {
      shutdown(NERoomEndReason.LEAVE_BY_SELF)
      roomRepository.deleteMember(roomUuid, localUserUuid)
    }
  }

  override fun lockRoom(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "lock room")
    // Locking sets the room property lock to value 1, and unlockRoom deletes the same key.
    launch(callback) { roomRepository.updateRoomProperty(roomUuid, "lock", mapOf("value" to 1)) }
  }

  override fun removeRoomListener(listener: NERoomListener) {
    roomListenerRegistry.removeListener(listener)
  }

  /**
   * 移除统计数据监听接口
   *
   * @param listener 统计监听器
   */
  override fun removeRtcStatsListener(listener: NERoomRtcStatsListener) {
    RoomLog.i(TAG, "removeRtcStatsListener,listener:$listener")
    rtcStatsHelper?.removeRtcStatsListener(listener)
  }

  override fun unlockRoom(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "unlock room")
    launch(callback) { roomRepository.deleteRoomProperty(roomUuid, "lock") }
  }

  override fun updateMemberProperty(
    userUuid: String,
    key: String,
    value: String,
    callback: NECallback<Unit>
  ) {
    launch(callback) {
      roomRepository.updateMemberProperty(roomUuid, userUuid, key, mapOf("value" to value))
    }
  }

  override fun updateRoomProperty(
    key: String,
    value: String,
    associatedUserUuid: String?,
    callback: NECallback<Unit>
  ) {
    launch(callback) {
      roomRepository.updateRoomProperty(
        roomUuid,
        key,
        mapOf("value" to value),
        associatedUserUuid
      )
    }
  }

  /**
   * Copies every field of a snapshot member onto the existing object. Extra properties are reset
   * rather than merged, and whiteboard sharing is recomputed.
   */
  private fun updateMemberInfo(member: RoomMemberImpl, target: RoomMember) {
    with(target) {
      member.name = userName
      member.avatar = userIcon
      member.role = findRoleByName(role)
      member.isInRtcChannelOnServerSide = properties.states?.isInRtcChannel ?: false
      member.isInChatroom = properties.states?.isInChatroom ?: false
      member.isAudioOn = streams.isAudioOn
      member.isVideoOn = streams.isVideoOn
      member.isSharingScreen = streams.isSubVideoOn
      member.isSharingWhiteboard = isMemberWhiteboardSharing(member.userUuid)
      member.propertyHolder.reset(properties.extraProperties)
    }
  }

  companion object {
    private const val TAG = "RoomContext"

    /**
     * Forwards its arguments to the constructor in order, with snapshotResult becoming
     * firstSnapshotResult.
     */
    fun buildRoomContext(
      authorizationProvider: AuthorizationProvider,
      params: NEJoinRoomParams,
      options: NEJoinRoomOptions,
      serverConfig: NEServerConfig?,
      templateResult: RoomTemplateResult,
      snapshotResult: RoomSnapshotResult?,
      joinResult: JoinRoomResult,
      onCloseCallback: () -> Unit
    ) = RoomContextImpl(
      authorizationProvider, params, options, serverConfig, templateResult, snapshotResult, joinResult, onCloseCallback
    )

    /**
     * Reason labels used as keys of fetchSnapshotCounts.
     */
    private const val INITIAL = "initial"

    private const val LOGIN = "login"

    private const val NETWORK_ERROR = "network_error"

    private const val SEQUENCE_DISCONTINUE = "sequence_discontinue"
  }
}
