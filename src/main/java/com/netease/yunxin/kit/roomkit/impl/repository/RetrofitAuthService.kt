/*
 * Declares Retrofit suspend endpoints for signing in and checking tokens, each a POST under
 * scene/apps/{appKey} that returns an NEResult; credentials travel as request headers rather than
 * in a body.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitAuthService {

    @POST("scene/apps/{appKey}/v1/login")
    suspend fun login(
        @Path("appKey") appKey: String,
        @Header("user") user: String,
        @Header("token") token: String
    ): NEResult<AccountInfo>

    /**
     * Only the app key is sent, with no user or token headers.
     */
    @POST("scene/apps/{appKey}/v1/anonymous/login")
    suspend fun anonymousLogin(
        @Path("appKey") appKey: String
    ): NEResult<AccountInfo>

    /**
     * Uses the same path as login; only the added authType header sets it apart.
     */
    @POST("scene/apps/{appKey}/v1/login")
    suspend fun loginByDynamicToken(
        @Path("appKey") appKey: String,
        @Header("user") user: String,
        @Header("token") token: String,
        @Header("authType") authType: String
    ): NEResult<AccountInfo>

    @POST("scene/apps/{appKey}/v1/checkToken")
    suspend fun checkToken(
        @Path("appKey") appKey: String,
        @Header("user") user: String,
        @Header("token") token: String,
        @Header("authType") authType: String
    ): NEResult<Unit>
}
