// Stand-in for the vendor IM SDK (NIM, not served by any registry): the observer of the SDK's initialization result.
package com.netease.nimlib.sdk.lifecycle

import com.netease.nimlib.sdk.NimLink
import com.netease.nimlib.sdk.Observer
import com.netease.yunxin.kit.common.utils.StandInLink

class SdkLifecycleObserver {
  /** An observer registered after initSDK hears the result at once (on the main thread). */
  fun observeMainProcessInitCompleteResult(observer: Observer<Boolean>, register: Boolean) {
    NimLink.observe(NimLink.initObservers, observer, register)
    if (register && NimLink.initialized) StandInLink.onMain { if (observer in NimLink.initObservers) observer.onEvent(true) }
  }
}
