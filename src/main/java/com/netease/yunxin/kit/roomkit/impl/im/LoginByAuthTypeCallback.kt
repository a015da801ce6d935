/*
 * Turns a login result into an NECallback result: a failure is logged and passed on with its code
 * and message, while a success is reported first and then the repository's observers are set up.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.yunxin.kit.corekit.im.login.LoginCallback
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class LoginByAuthTypeCallback(
  private val callback: NECallback<Unit>,
  private val impl: IMRepositoryImpl
) : LoginCallback<LoginInfo> {

  override fun onError(code: Int, errorMsg: String) {
    RoomLog.i("IMRepositoryImpl", "login failure code=$code msg=$errorMsg")
    callback.onResult(code, errorMsg)
  }

  /**
   * The returned login info is not used.
   */
  override fun onSuccess(param: LoginInfo?) {
    callback.successWith(Unit)
    // Observers are set up only on this success path, after the callback has already been told.
    impl.setupObservers(true)
  }
}
