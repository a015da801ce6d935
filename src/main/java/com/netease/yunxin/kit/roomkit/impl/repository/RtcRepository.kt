/*
 * Joins and leaves a room's RTC channel through two POST calls. RtcRepositoryImpl fills each
 * call's appKey path segment and header map from the authorization provider it delegates to. It
 * runs each request on Dispatchers.IO and returns the decoded NEResult.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/** The token and channel that let a member into its room's RTC channel. */
internal data class RtcChannelInfo(val rtcToken: String?, val rtcCid: String)

/** Joining and leaving a room's RTC channel on the room server. */
internal interface RtcRepository : RetrofitRepository<RtcRepository.RetrofitRtcService> {
  override val serviceType: Class<RetrofitRtcService>
    get() = RetrofitRtcService::class.java

  suspend fun joinRtcChannel(roomUuid: String): NEResult<RtcChannelInfo>

  suspend fun leaveRtcChannel(roomUuid: String): NEResult<Unit>

  interface RetrofitRtcService {
    // appKey and roomUuid fill the path. Each entry of headers is sent as its own header, and the
    // reply decodes into RtcChannelInfo.
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/rtc/join") suspend fun joinRtcChannel(
      @Path("appKey") appKey: String,
      @HeaderMap headers: Map<String, String>,
      @Path("roomUuid") roomUuid: String,
    ): NEResult<RtcChannelInfo>

    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/rtc/leave") suspend fun leaveRtcChannel(
      @Path("appKey") appKey: String,
      @HeaderMap headers: Map<String, String>,
      @Path("roomUuid") roomUuid: String,
    ): NEResult<Unit>
  }
}

/**
 * Delegates AuthorizationProvider to the same object it exposes, so appKey and authorization in
 * the bodies below are read from it on every call.
 */
internal class RtcRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
  RtcRepository, AuthorizationProvider by authorizationProvider {

  /**
   * withContext(Dispatchers.IO) moves the blocking part of the request off the caller's thread and
   * hands back the server's result.
   */
  override suspend fun joinRtcChannel(roomUuid: String) =
    withContext(Dispatchers.IO) { remote.joinRtcChannel(appKey, authorization, roomUuid) }

  override suspend fun leaveRtcChannel(roomUuid: String) =
    withContext(Dispatchers.IO) { remote.leaveRtcChannel(appKey, authorization, roomUuid) }
}
