/*
 * Wraps an end reason as a listener action. shutdown passes it to notifyListeners, so each
 * listener gets onRoomEnded with that reason.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RoomEndedNotifier constructor(val reason: NERoomEndReason) : Function1<NERoomListener, Unit> {
    override fun invoke(listener: NERoomListener) = listener.onRoomEnded(reason)
}
