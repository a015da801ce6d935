package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Starts, stops and updates the live stream of one room, identified by roomUuid.
 */
interface LiveRepository : RetrofitRepository<LiveRepository.RetrofitLiveService> {

  /**
   * Picks the Retrofit interface used for the remote calls below.
   */
  override val serviceType: Class<RetrofitLiveService>
    get() = RetrofitLiveService::class.java

  suspend fun startLive(roomUuid: String, request: RoomLiveRequest): NEResult<RoomLiveInfo>

  /**
   * Stopping returns no payload; the outcome is read from the NEResult.
   */
  suspend fun stopLive(roomUuid: String): NEResult<Unit>

  suspend fun updateLive(roomUuid: String, request: RoomLiveRequest): NEResult<RoomLiveInfo>

  /**
   * Every endpoint puts appKey and roomUuid in the path and takes the authorization headers as a
   * header map; start uses PUT, end DELETE, update POST.
   */
  interface RetrofitLiveService {
    /**
     * 开始直播
     *
     * @param appKey 应用 KEY
     * @param headers 鉴权请求头
     * @param roomUuid 房间唯一 ID
     * @param request 开始直播请求
     * @return NEResult<RoomLiveInfo> 直播信息 NEResult
     */
    @PUT("scene/apps/{appKey}/v1/{roomUuid}/live/start")
    suspend fun startLive(
      @Path("appKey") appKey: String,
      @HeaderMap headers: Map<String, String?>,
      @Path("roomUuid") roomUuid: String,
      @Body request: RoomLiveRequest,
    ): NEResult<RoomLiveInfo>

    /**
     * 结束直播
     *
     * @param appKey 应用 KEY
     * @param headers 鉴权请求头
     * @param roomUuid 房间唯一 ID
     * @return NEResult<Unit>
     */
    @DELETE("scene/apps/{appKey}/v1/{roomUuid}/live/end")
    suspend fun stopLive(
      @Path("appKey") appKey: String,
      @HeaderMap headers: Map<String, String?>,
      @Path("roomUuid") roomUuid: String,
    ): NEResult<Unit>

    /**
     * 更新直播
     * @param appKey 应用 KEY
     * @param headers 鉴权请求头
     * @param roomUuid 房间唯一 ID
     * @param request 更新直播请求
     * @return NEResult<RoomLiveInfo> 直播信息 NEResult
     */
    @POST("scene/apps/{appKey}/v1/{roomUuid}/live/update")
    suspend fun updateLive(
      @Path("appKey") appKey: String,
      @HeaderMap headers: Map<String, String?>,
      @Path("roomUuid") roomUuid: String,
      @Body request: RoomLiveRequest,
    ): NEResult<RoomLiveInfo>
  }
}
