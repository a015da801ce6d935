package cn.com.brivirio.rtclib.helper

import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * Keeps remote video subscriptions keyed by member uuid.
 */
interface Subscription {
    /**
     * @param uuid 成员ID
     * @param view 渲染的视频画布
     * @param type 大小流参数 允许为空
     */
    abstract fun addSubscription(
        uuid: String,
        view: NERoomVideoView?,
        type: NEVideoStreamType?
    )

    /**
     * 移除
     * @param uuid 成员ID
     */
    abstract fun removeSubscription(uuid: String)
    /**
     * Drops every tracked subscription at once.
     */
    abstract fun clear()
}
