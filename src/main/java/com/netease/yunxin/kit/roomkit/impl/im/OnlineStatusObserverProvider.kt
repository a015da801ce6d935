/*
 * Maps IM online status changes to IMAuthEvent values and broadcasts them to the repository's auth
 * listeners. It works through an observer created with classId 1.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class OnlineStatusObserverProvider(private val impl: IMRepositoryImpl) : () -> Observer<StatusCode> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Observer<StatusCode> {
        return IMRepositoryImplObserver(impl, 1) as Observer<StatusCode>
    }
}

internal fun onOnlineStatusChanged(impl: IMRepositoryImpl, code: StatusCode?) {
    RoomLog.i("IMRepositoryImpl", "online status changed: $code")
    val authEvent = when (code) {
        StatusCode.PWD_ERROR -> IMAuthEvent.ACCOUNT_TOKEN_ERROR
        // Both kick codes collapse into one KICK_OUT event.
        StatusCode.KICKOUT, StatusCode.KICK_BY_OTHER_CLIENT ->
            IMAuthEvent.KICK_OUT
        StatusCode.FORBIDDEN -> IMAuthEvent.FORBIDDEN
        StatusCode.UNLOGIN -> IMAuthEvent.LOGGED_OUT
        StatusCode.LOGINED -> IMAuthEvent.LOGGED_IN
        else -> null
    }
    authEvent?.let { event ->
        impl.authListeners.toList().forEach { listener ->
            listener.onIMAuthEvent(event)
        }
    }
}
