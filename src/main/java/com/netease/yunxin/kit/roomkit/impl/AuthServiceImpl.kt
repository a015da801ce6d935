/*
 * Manages the account login lifecycle. A login first fetches account info through the auth
 * repository inside a coroutine, then logs into IM with that info, and only after IM succeeds does
 * it move to the logged-in state and publish LOGGED_IN. A single atomic state (initial,
 * processing, login) gates login and logout, so a second login while one is running or finished
 * fails at once. Once initialization succeeds, HTTP error codes and IM auth events are turned into
 * auth events, and unrecoverable ones force a logout. Listeners receive events through a state
 * flow, and request headers come from the stored account info and whichever token the last login
 * used.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.orEmpty
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthEvent
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthListener
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.AccountInfo
import com.netease.yunxin.kit.roomkit.impl.repository.AuthRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RetrofitServiceRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop

/**
 * As the UserTokenHeadersProvider, the headers it returns depend on state written by the login,
 * logout and renewal methods below.
 */
internal class AuthServiceImpl(private val authorizationProvider: AuthorizationProvider) :
    CoroutineRunner(), InitializeAwareService, NEAuthService, UserTokenHeadersProvider {

    companion object {
        private const val TAG = "AuthService"
        /**
         * A login moves INITIAL to PROCESSING to LOGIN, and a logout moves LOGIN to PROCESSING to
         * INITIAL. While the state is PROCESSING, no new login can start.
         */
        private const val STATE_INITIAL = 0
        private const val STATE_PROCESSING = 1
        private const val STATE_LOGIN = 2
    }

    /**
     * Resolved on first use, so RepositoryCenter only has to be ready by the first login or
     * renewal call.
     */
    private val authRepository: AuthRepository by lazy {
        RepositoryCenter.ofRepo(AuthRepository::class.java, authorizationProvider)
    }

    private val imRepository: IMRepository by lazy {
        RepositoryCenter.ofRepo(IMRepository::class.java)
    }

    private val loginState = AtomicInteger(STATE_INITIAL)
    /**
     * A plain HashSet with no locking. Each notification loop iterates over a toList() copy, so a
     * listener that adds or removes listeners during a callback does not disturb the loop.
     */
    private val authListenerRegistry = hashSetOf<NEAuthListener>()
    /**
     * Starts at LOGGED_OUT. A state flow ignores a value equal to the current one, so setting the
     * same event twice in a row notifies listeners once.
     */
    private val authEventFlow: MutableStateFlow<NEAuthEvent> =
        MutableStateFlow(NEAuthEvent.LOGGED_OUT)
    /**
     * Holds the dynamic token only while isLoginByDynamicToken is true. Otherwise it stays empty
     * and getUserTokenHeaders ignores it.
     */
    private var accessToken: String = ""
    var accountInfo: AccountInfo? = null
    private var isLoginByDynamicToken = false
    /**
     * The same value is sent to the server on dynamic-token login and on renewal, and is added to
     * the headers after a dynamic login.
     */
    private val dynamicAuthType = "1"

    /**
     * Second stage of login. It expects loginState to be PROCESSING, and every exit either
     * completes the state to LOGIN or returns it to INITIAL before the callback runs.
     */
    private fun doIMLogin(result: NEResult<AccountInfo>, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "do IM login")
        result.onSuccessWithData { info ->
            imRepository.login(
                info.userUuid,
                info.imToken,
                info.imKey,
                object : NECallback2<Unit>() {
                    override fun onSuccess(data: Unit?) {
                        RoomLog.i(TAG, "IM login success")
                        loginState.compareAndSet(STATE_PROCESSING, STATE_LOGIN)
                        accountInfo = info
                        // Listeners receive LOGGED_IN through the collector started in
                        // onInitializeComplete.
                        authEventFlow.value = NEAuthEvent.LOGGED_IN
                        callback.successWith(Unit)
                    }

                    override fun onError(code: Int, msg: String?) {
                        RoomLog.i(TAG, "IM login error: code=$code, msg=$msg")
                        // Returning the state to INITIAL allows the caller to try logging in
                        // again.
                        loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
                        callback.onResult(code, msg)
                    }
                }
            )
        }.onFailure { code, msg ->
            RoomLog.i(TAG, "IM login error: code=$code, msg=$msg")
            loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
            callback.onResult(code, msg)
        }
    }

    /**
     * Shared by both login variants. The action fetches account info and records which kind of
     * token was used before the IM stage begins.
     */
    private fun doLoginInner(
        callback: NECallback<Unit>,
        fetchAccountInfoAction: suspend () -> NEResult<AccountInfo>
    ) {
        RoomLog.i(TAG, "do login inner, state=$loginState")
        performActionIfInitializedOrFail(callback) {
            // Only one caller wins this swap. For example, with two quick login calls, the first
            // moves 0 to 1 and proceeds, while the second sees 1 and gets "Logging".
            if (loginState.compareAndSet(STATE_INITIAL, STATE_PROCESSING)) {
                launch {
                    // runCatching catches exceptions thrown by the fetch itself. A failure
                    // returned as a result is handled instead by the onFailure branch in
                    // doIMLogin.
                    runCatching { fetchAccountInfoAction() }
                        .onSuccess {
                            doIMLogin(it, callback)
                        }.onFailure {
                            RoomLog.e(TAG, "fetch account info error", it)
                            loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
                            callback.onResult(-1, it.message, null)
                        }
                }
            } else {
                if (loginState.get() == STATE_LOGIN) {
                    callback.onResult(-1, "Already logged in")
                } else {
                    callback.onResult(-1, "Logging")
                }
            }
        }
    }

    /**
     * When initialization failed it returns early, so no HTTP error routing, listener delivery or
     * IM event handling is set up.
     */
    override fun onInitializeComplete(success: Boolean) {
        if (!success) {
            return
        }
        launch {
            RepositoryCenter.ofRepo(RetrofitServiceRepository::class.java)
                .httpErrorEvents.collect {
                    // 402 and 1027 mean the token was rejected, 1026 means it expired
                    when (it.code) {
                        // Rejected tokens end the session. An expired token only notifies
                        // listeners and leaves the login state unchanged.
                        402,
                        1027 -> {
                            handleUnrecoverableAuthEvent(NEAuthEvent.INCORRECT_TOKEN)
                        }

                        1026 -> {
                            handleTokenExpiredEvent(NEAuthEvent.TOKEN_EXPIRED)
                        }
                    }
                }
        }
        launch {
            // skip the current state, only forward later changes
            authEventFlow.drop(1).collect { event ->
                RoomLog.i(TAG, "on IM auth event: $event")
                authListenerRegistry.toList().forEach {
                    it.onAuthEvent(event)
                }
            }
        }
        imRepository.addAuthListener(object : IMAuthListener {
            override fun onIMAuthEvent(evt: IMAuthEvent) {
                RoomLog.i(TAG, "handle IM auth event=$evt, loggedIn=${isLoggedIn()}")
                // IM events that arrive while not logged in are ignored, including those during a
                // login still in progress.
                if (isLoggedIn()) {
                    when (evt) {
                        IMAuthEvent.KICK_OUT -> {
                            handleUnrecoverableAuthEvent(NEAuthEvent.KICK_OUT)
                        }
                        IMAuthEvent.ACCOUNT_TOKEN_ERROR -> {
                            handleUnrecoverableAuthEvent(NEAuthEvent.ACCOUNT_TOKEN_ERROR)
                        }
                        IMAuthEvent.FORBIDDEN -> {
                            handleUnrecoverableAuthEvent(NEAuthEvent.FORBIDDEN)
                        }
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * Bypasses authEventFlow, so repeated expiry errors reach listeners every time instead of
     * being merged as equal state values.
     */
    private fun handleTokenExpiredEvent(event: NEAuthEvent) {
        RoomLog.i(TAG, "on IM auth event: $event")
        authListenerRegistry.toList().forEach {
            it.onAuthEvent(event)
        }
    }

    private fun handleUnrecoverableAuthEvent(event: NEAuthEvent) {
        // The event is set before the deferred logout, so listeners see, for example, KICK_OUT and
        // then LOGGED_OUT. A later trigger that arrives after the state has left LOGIN does
        // nothing.
        if (isLoggedIn()) {
            authEventFlow.value = event
            postLaunch { logoutInner() }
        }
    }

    override fun addAuthListener(listener: NEAuthListener) {
        authListenerRegistry += listener
    }

    /**
     * After a dynamic login, the headers carry the dynamic token and the auth type. After a plain
     * login, they carry the account's user token and no type. With no account info, as before
     * login or after logout, the map is empty.
     */
    override fun getUserTokenHeaders(): Map<String, String> {
        val info = accountInfo
        return if (info != null) {
            UserTokenHeadersProvider.buildWith(
                info.userUuid,
                if (isLoginByDynamicToken) accessToken else info.userToken,
                if (isLoginByDynamicToken) dynamicAuthType else null
            )
        } else {
            emptyMap()
        }
    }

    override fun isLoggedIn(): Boolean {
        return loginState.get() == STATE_LOGIN
    }

    override fun login(account: String, token: String, callback: NECallback<Unit>?) {
        RoomLog.i(TAG, "login")
        doLoginInner(callback.orEmpty()) {
            // The token kind is recorded only when the fetch succeeds, so a failed login keeps the
            // earlier values.
            authRepository.login(account, token).onSuccessWithData {
                accessToken = ""
                isLoginByDynamicToken = false
            }
        }
    }

    override fun loginByDynamicToken(
        account: String,
        token: String,
        callback: NECallback<Unit>?
    ) {
        RoomLog.i(TAG, "loginByDynamicToken")
        doLoginInner(callback.orEmpty()) {
            authRepository.loginByDynamicToken(account, token, dynamicAuthType).onSuccessWithData {
                accessToken = token
                isLoginByDynamicToken = true
            }
        }
    }

    override fun logout(callback: NECallback<Unit>?) {
        RoomLog.i(TAG, "logout")
        // The token fields are cleared before the initialization check, so they are reset even
        // when the call then fails.
        isLoginByDynamicToken = false
        accessToken = ""
        val cb = callback.orEmpty()
        performActionIfInitializedOrFail(cb) {
            logoutInner(cb)
        }
    }

    private fun logoutInner(callback: NECallback<Unit>? = null) {
        // Logging out from LOGIN succeeds, from INITIAL it reports success without doing anything,
        // and while a login or logout is in progress it fails with "Not logged in".
        if (loginState.compareAndSet(STATE_LOGIN, STATE_PROCESSING)) {
            imRepository.logout()
            accountInfo = null
            // The state passes through PROCESSING, so a login started during IM logout is rejected
            // until the state returns to INITIAL here.
            loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
            authEventFlow.value = NEAuthEvent.LOGGED_OUT
            callback?.successWith(Unit)
        } else if (loginState.compareAndSet(STATE_INITIAL, STATE_INITIAL)) {
            callback?.successWith(Unit)
        } else {
            callback?.onResult(-1, "Not logged in")
        }
    }

    override fun removeAuthListener(listener: NEAuthListener) {
        authListenerRegistry -= listener
    }

    override fun renewToken(token: String, callback: NECallback<Unit>?) {
        RoomLog.i(TAG, "renewToken")
        val cb = callback.orEmpty()
        performActionIfInitializedOrFail(cb) {
            launch(callback) {
                // Needs accountInfo to be set by a completed login. The new token is stored only
                // when the server check succeeds. isLoginByDynamicToken is not changed, so after a
                // plain login the renewed token does not appear in the headers.
                authRepository.checkToken(accountInfo!!.userUuid, token, dynamicAuthType)
                    .onSuccess { accessToken = token }
            }
        }
    }
}
