/*
 * Runs the start, stop and update live requests for a room on the IO dispatcher, passing the app
 * key and the authorization value as the header map to the matching Retrofit call and returning
 * its NEResult as is. AuthorizationProvider members come from the injected provider by delegation.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
  LiveRepository, AuthorizationProvider by authorizationProvider {

  override suspend fun startLive(roomUuid: String, request: RoomLiveRequest): NEResult<RoomLiveInfo> =
    withContext(Dispatchers.IO) { remote.startLive(appKey, authorization, roomUuid, request) }

  /**
   * Stop sends no request body, so the app key and room id in the path alone select what ends.
   */
  override suspend fun stopLive(roomUuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) { remote.stopLive(appKey, authorization, roomUuid) }

  override suspend fun updateLive(roomUuid: String, request: RoomLiveRequest): NEResult<RoomLiveInfo> =
    withContext(Dispatchers.IO) { remote.updateLive(appKey, authorization, roomUuid, request) }
}
