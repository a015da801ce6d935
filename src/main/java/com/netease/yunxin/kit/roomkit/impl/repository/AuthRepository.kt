/*
 * Declares the suspend login and token-check calls of the auth layer, each giving back an
 * NEResult.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface AuthRepository : RetrofitRepository<RetrofitAuthService> {

    /**
     * Ties this repository to the Retrofit service interface that its remote calls go through.
     */
    override val serviceType: Class<RetrofitAuthService>
        get() = RetrofitAuthService::class.java

    suspend fun anonymousLogin(): NEResult<AccountInfo>

    suspend fun login(
        account: String,
        password: String,
    ): NEResult<AccountInfo>

    suspend fun loginByDynamicToken(
        account: String,
        password: String,
        tokenType: String,
    ): NEResult<AccountInfo>

    suspend fun checkToken(
        accountId: String,
        tokenValue: String,
        tokenType: String,
    ): NEResult<Unit>
}
