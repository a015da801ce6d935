/*
 * Keeps remote main-stream video subscriptions per member uuid and remembers the stream type each
 * was subscribed with, so removal unsubscribes that same type. The RTC controller is looked up for
 * RoomContext.mRoomId when the object is built, so the room id must be set first. addSubscription
 * records the type, subscribes and binds the view; removeSubscription unbinds, unsubscribes and
 * forgets the entry; clear only forgets entries and makes no controller calls.
 */
package cn.com.brivirio.rtclib.helper

import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.MeetingKit
import cn.com.brivirio.rtclib.core.room.impl.NEMeetingRtcImpl
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

class MainStreamSubscription : Subscription {
    private val mainStreamSubscriptions = HashMap<String, NEVideoStreamType?>()
    private val rtcController: NEMeetingRtcImpl =
        MeetingKit.get().getRtcController(RoomContext.mRoomId)

    override fun addSubscription(
        uuid: String,
        view: NERoomVideoView?,
        type: NEVideoStreamType?
    ) {
        // Both branches end with the map holding type for uuid, and the subscribe call below runs
        // even when that type was already recorded.
        if (mainStreamSubscriptions.containsKey(uuid)) {
            if (mainStreamSubscriptions.getValue(uuid) != type) {
                mainStreamSubscriptions[uuid] = type
            }
        } else {
            mainStreamSubscriptions[uuid] = type
        }
        // type must be non-null here, since the !! throws otherwise.
        val res = rtcController.subscribeRemoteVideoStream(
            uuid,
            type!!
        )
        TwhMeeting.log("订阅远端视频主流 res = $res   streamType = ${type.name}")
        rtcController.setupRemoteVideoCanvas(view, uuid)
    }

    override fun removeSubscription(uuid: String) {
        if (mainStreamSubscriptions.containsKey(uuid)) {
            val removeStreamType = mainStreamSubscriptions.getValue(uuid)
            // The canvas is detached before unsubscribing; a uuid not in the map leads to no
            // calls.
            rtcController.setupRemoteVideoCanvas(null, uuid)
            val res = rtcController.unsubscribeRemoteVideoStream(uuid, removeStreamType!!)
            TwhMeeting.log("取消订阅远端视频主流 res = $res   streamType = ${removeStreamType.name}")
            mainStreamSubscriptions.remove(uuid)
        }
    }

    override fun clear() {
        mainStreamSubscriptions.clear()
    }
}
