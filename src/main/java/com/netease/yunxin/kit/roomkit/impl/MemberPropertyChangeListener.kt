/*
 * Turns member property change events into listener notifications on the room context.
 * onPropertyChanged logs each event and picks a branch by its concrete type. It then hands either
 * a prebuilt notifier or an inline block to roomContext.notifyListenersDelay. An event that
 * matches no branch is only logged. The inline blocks look up the operating member in
 * roomData.uid2members only when the block runs, so an operator missing from that map is passed on
 * as null.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.AudioStateChange
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoleChange
import com.netease.yunxin.kit.roomkit.impl.model.RtcInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.ScreenShareStateChange
import com.netease.yunxin.kit.roomkit.impl.model.UserNameChange
import com.netease.yunxin.kit.roomkit.impl.model.VideoStateChange
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardShareStateChange
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class MemberPropertyChangeListener(private val roomContext: RoomContextImpl) :
    PropertyChangeListener<MemberPropertyChangeEvent> {
    override fun onPropertyChanged(evt: MemberPropertyChangeEvent) {
        RoomLog.i("RoomContext", "member property change: $evt")
        if (evt is UserNameChange) {
            roomContext.notifyListenersDelay(userNameChangeNotifier(evt))
        } else if (evt is RoleChange) {
            roomContext.notifyListenersDelay(roleChangeNotifier(roomContext, evt))
        } else if (evt is AudioStateChange) {
            roomContext.notifyListenersDelay(audioStateChangeNotifier(evt, roomContext))
        } else if (evt is ChatroomInOutStateChange) {
            roomContext.notifyListenersDelay(chatroomInOutStateChangeNotifier(evt))
        } else if (evt is RtcInOutStateChange) {
            roomContext.notifyListenersDelay(rtcInOutStateChangeNotifier(evt))
        } else if (evt is ScreenShareStateChange) {
            roomContext.notifyListenersDelay(screenShareStateChangeNotifier(evt, roomContext))
        } else if (evt is WhiteboardShareStateChange) {
            roomContext.notifyListenersDelay {
                onMemberWhiteboardStateChanged(
                    evt.source,
                    evt.isSharing,
                    roomContext.roomData.uid2members[evt.operator]
                )
            }
        } else if (evt is VideoStateChange) {
            roomContext.notifyListenersDelay {
                // 同步 camera 状态
                if (evt.source.userUuid == roomContext.localUserUuid
                    && evt.operator != roomContext.localUserUuid
                ) {
                    // This runs only when another user changed the local user's video, and it
                    // brings the local RTC mute state back in line. A change the local user made
                    // themselves skips the sync.
                    roomContext.rtcController.syncLocalVideoMuteState()
                }
                onMemberVideoMuteChanged(
                    evt.source,
                    evt.isMute,
                    roomContext.roomData.uid2members[evt.operator]
                )
            }
        } else if (evt is MemberPropertyChange) {
            roomContext.notifyListenersDelay {
                // Added and updated properties are reported together in one call, and removed ones
                // in a separate call after it. An empty group makes no call, so one event can
                // trigger zero, one or two callbacks.
                if (evt.detail.added.isNotEmpty() || evt.detail.updated.isNotEmpty()) {
                    val source = evt.source
                    // Later pairs win in toMap, so for a name present in both, the added value
                    // replaces the updated one: updated a=1 and added a=2 give a=2.
                    val properties = (evt.detail.updated + evt.detail.added).map {
                        it.value.name to it.value.value
                    }.toMap()
                    onMemberPropertiesChanged(source, properties)
                }
                if (evt.detail.removed.isNotEmpty()) {
                    val source = evt.source
                    val properties = evt.detail.removed.map {
                        it.value.name to it.value.value
                    }.toMap()
                    onMemberPropertiesDeleted(source, properties)
                }
            }
        }
    }
}
