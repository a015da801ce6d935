package cn.com.brivirio.rtclib.helper

import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * 视频流管理类
 */
class VideoStreamManager{

    companion object {

        /** 订阅列表 */
        private var subscription: HashMap<Stream, Subscription>? = null

        /** 实例 */
        @Volatile
        private var current: VideoStreamManager? = null

        /** The same instance as [getInstance]. */
        @get:JvmName("instance")
        val instance: VideoStreamManager
            get() = getInstance()

        /**
         * Fills the map on first call, so removeAllSubscription does nothing until getInstance has
         * run once.
         */
        fun getInstance(): VideoStreamManager {
            if (subscription == null) {
                subscription = hashMapOf(
                    Stream.MAIN to MainStreamSubscription(),
                    Stream.SUB to SubStreamSubscription()
                )
            }
            return current ?: synchronized(this) {
                current ?: VideoStreamManager().also { current = it }
            }
        }

        /**
         * 从所有流的订阅中删除该用户
         */
        fun removeAllSubscription(uuid: String) {
            subscription?.entries?.forEach { subscription ->
                subscription.value.removeSubscription(uuid)
            }
        }

    }

    /** Set by the meeting screen while its layout changes; the manager itself does not read it. */
    var ignore = false

    /** Shows [uuid]'s [stream] in [view] ([type]: the main stream's quality). */
    fun subscribe(stream: Stream, uuid: String, view: NERoomVideoView?, type: NEVideoStreamType?) {
        subscription?.get(stream)?.addSubscription(uuid, view, type)
    }

    /** 从所有流的订阅中删除该用户 */
    fun removeAllSubscription(uuid: String) = Companion.removeAllSubscription(uuid)

    /** Forgets every subscription (the streams are left to the room's end). */
    fun removeAllCallback() {
        subscription?.values?.forEach { it.clear() }
    }

    /**
     * Only MAIN and SUB get a map entry; ALL has none.
     */
    enum class Stream {
        MAIN,
        SUB,
        ALL
    }

}
