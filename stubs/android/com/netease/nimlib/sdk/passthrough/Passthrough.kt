// Stand-in for the vendor IM SDK (NIM, not served by any registry): the observer of passthrough notifications (the room events the stand-in server pushes).
package com.netease.nimlib.sdk.passthrough

import com.netease.nimlib.sdk.NimLink
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData

class PassthroughServiceObserve {
  fun observePassthroughNotify(observer: Observer<PassthroughNotifyData>, register: Boolean) =
    NimLink.observe(NimLink.passthroughObservers, observer, register)
}
