/*
 * Declares a room's seat endpoints for Retrofit, obtained and resolved the same way as the room
 * service. Three GETs read the seat list, apply list and pick-up list, and POSTs change seat
 * state. Every path sits under scene/apps/{appKey}/v1/rooms/{uuid}/seat, and every call also takes
 * a per-call header map.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.AppointSeatManagerRequest
import com.netease.yunxin.kit.roomkit.impl.model.ChangeSeatStateRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateSeatRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteHostSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteUserSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RetrofitSeatService {

  @GET("scene/apps/{appKey}/v1/rooms/{uuid}/seat/seatList") suspend fun getSeatInfo(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("uuid") uuid: String,
  ) : NEResult<SeatInfo>

  @GET("scene/apps/{appKey}/v1/rooms/{uuid}/seat/applyList") suspend fun getSeatRequestList(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("uuid") uuid: String,
  ) : NEResult<List<SeatRequestItem>>

  @GET("scene/apps/{appKey}/v1/rooms/{uuid}/seat/pickUpList") suspend fun getSeatInvitationList(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("uuid") uuid: String,
  ) : NEResult<List<SeatInvitationItem>>

  /**
   * Host and user actions post different request types to sibling paths, host/action and
   * user/action. Both report only the outcome through NEResult<Unit>.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{uuid}/seat/host/action") suspend fun executeHostAction(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("uuid") uuid: String,
    @Body request: ExecuteHostSeatActionRequest
  ) : NEResult<Unit>

  @POST("scene/apps/{appKey}/v1/rooms/{uuid}/seat/user/action") suspend fun executeUserAction(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("uuid") uuid: String,
    @Body request: ExecuteUserSeatActionRequest
  ) : NEResult<Unit>

  /**
   * changeSeatsState and appointManager each post a request body to a switch endpoint: seat/switch
   * and seat/manager/switch respectively.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{uuid}/seat/switch") suspend fun changeSeatsState(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("uuid") uuid: String,
    @Body request: ChangeSeatStateRequest
  ) : NEResult<Unit>

  @POST("scene/apps/{appKey}/v1/rooms/{uuid}/seat/manager/switch") suspend fun appointManager(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("uuid") uuid: String,
    @Body request: AppointSeatManagerRequest
  ) : NEResult<Unit>

  /**
   * init posts a CreateSeatRequest, while destroy sends no body and carries only the room uuid in
   * the path.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{uuid}/seat/init") suspend fun createSeats(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("uuid") uuid: String,
    @Body request: CreateSeatRequest
  ) : NEResult<Unit>

  @POST("scene/apps/{appKey}/v1/rooms/{uuid}/seat/destroy") suspend fun destroySeats(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("uuid") uuid: String,
  ) : NEResult<Unit>
}
