// Stand-in for the vendor IM SDK (NIM, not served by any registry): login through the stand-in server and the online-status observer.
package com.netease.nimlib.sdk.auth

import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NimFuture
import com.netease.nimlib.sdk.NimLink
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode

class LoginInfo(val account: String, val token: String, val appKey: String?)

class AuthService {
  fun login(info: LoginInfo): AbortableFuture<LoginInfo> = NimFuture({ NimLink.login(info); info }) { NimLink.loggedIn(info) }

  fun logout() = NimLink.logout()
}

class AuthServiceObserver {
  fun observeOnlineStatus(observer: Observer<StatusCode>, register: Boolean) =
    NimLink.observe(NimLink.statusObservers, observer, register)
}
