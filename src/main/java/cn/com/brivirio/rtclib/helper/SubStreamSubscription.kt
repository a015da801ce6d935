/*
 * Tracks which remote members' screen-share sub streams were subscribed here, and drives the room
 * kit's RTC controller to subscribe, attach a canvas and unsubscribe; only uuids recorded in the
 * set are ever unsubscribed.
 */
package cn.com.brivirio.rtclib.helper

import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.MeetingKit
import cn.com.brivirio.rtclib.core.room.impl.NEMeetingRtcImpl
import cn.com.brivirio.toolkit.S
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * 订阅辅流
 */
class SubStreamSubscription : Subscription {

    /**
     * MeetingKit.get() is called once at construction, before NEMeetingRtcImpl is used; its result
     * is discarded.
     */
    private val rtcController = run {
        MeetingKit.get()
        NEMeetingRtcImpl
    }

    private val subStreamSubscriptions = HashSet<String>()

    override fun addSubscription(
        uuid: String,
        view: NERoomVideoView?,
        type: NEVideoStreamType?
    ) {
        if (!subStreamSubscriptions.contains(uuid)) {
            subStreamSubscriptions.add(uuid)
        }
        // Runs on every call, even for a uuid already in the set; if roomContext or its controller
        // is null the call is skipped and the log shows null.
        rtcController.roomContext?.rtcController?.subscribeRemoteVideoSubStream(uuid)
            .let { TwhMeeting.log("订阅远端屏幕共享辅流  $it") }
        rtcController.roomContext?.rtcController?.setupRemoteVideoSubStreamCanvas(view, uuid)
            .let { r ->
                S.log("网易room组件日志  设置远端屏幕共享画布  $r")
            }
    }

    override fun removeSubscription(uuid: String) {
        if (subStreamSubscriptions.contains(uuid)) {
            rtcController.roomContext?.rtcController?.unsubscribeRemoteVideoSubStream(uuid)
            S.innerLog("网易room组件日志  取消订阅远端屏幕共享辅流  ")
            subStreamSubscriptions.remove(uuid)
        }
    }

    override fun clear() {
        // Only forgets uuids; no unsubscribe is sent, so later removeSubscription calls for them
        // do nothing.
        subStreamSubscriptions.clear()
    }
}
