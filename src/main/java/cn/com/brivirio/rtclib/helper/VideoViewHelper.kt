/*
 * Renders a member's main video into a given view: the local user goes to the local canvas, while
 * anyone else is subscribed through VideoStreamManager with the requested stream type.
 */
package cn.com.brivirio.rtclib.helper

import cn.com.brivirio.rtclib.core.room.MeetingKit
import cn.com.brivirio.rtclib.core.room.impl.NEMeetingRtcImpl
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * 视频帮助类
 */
class VideoViewHelper {
    /**
     * Read once when the helper is built, so a later change in RoomContext is not reflected here.
     */
    private val mRoomId = RoomContext.mRoomId
    private val rtcController by lazy {
        MeetingKit.get()
        NEMeetingRtcImpl
    }

    private val streamManager = VideoStreamManager.instance


    // 显示主流视频
    fun showMainStreamVideo(
        uuid: String?,
        view: NERoomVideoView?,
        streamType: NEVideoStreamType
    ) {
        // A null view or uuid is ignored silently, with nothing rendered or subscribed.
        if (view == null) return
        if (uuid == null) return
        if (MemberContext.isSelf(uuid)) {
            // 设置本地视频画布
            rtcController.setupLocalVideoCanvas(view)
        } else {
            // 订阅其他人的视频
            //订阅主流
            streamManager.subscribe(VideoStreamManager.Stream.MAIN, uuid, view, streamType)
        }
    }
}
