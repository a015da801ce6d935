/*
 * Runs each auth call on the IO dispatcher and forwards it to the remote service, always passing
 * appKey as the first argument. AuthorizationProvider members are delegated to the constructor
 * argument. Each remote call's NEResult is returned unchanged to the caller.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AuthRepositoryImpl(
    override val authorizationProvider: AuthorizationProvider,
) : AuthRepository, AuthorizationProvider by authorizationProvider {

    /**
     * withContext on Dispatchers.IO keeps the network call off the calling thread, such as the
     * main thread, and resumes the caller with the result.
     */
    override suspend fun anonymousLogin(): NEResult<AccountInfo> = withContext(Dispatchers.IO) {
        remote.anonymousLogin(appKey)
    }

    override suspend fun login(account: String, password: String): NEResult<AccountInfo> = withContext(Dispatchers.IO) {
        remote.login(appKey, account, password)
    }

    override suspend fun loginByDynamicToken(
        account: String,
        password: String,
        tokenType: String,
    ): NEResult<AccountInfo> = withContext(Dispatchers.IO) {
        remote.loginByDynamicToken(appKey, account, password,tokenType)
    }

    override suspend fun checkToken(accountId: String,tokenValue: String,tokenType: String): NEResult<Unit> = withContext(Dispatchers.IO) {
        remote.checkToken(appKey,accountId,tokenValue,tokenType)
    }
}
