package cn.com.brivirio.rtclib.helper

/**
 * 视频流管理类
 */
class VideoStreamManager{

    companion object {

        /** 订阅列表 */
        private var subscription: HashMap<Stream, Subscription>? = null

        /** 实例 */
        @Volatile
        private var instance: VideoStreamManager? = null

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
            return instance ?: synchronized(this) {
                instance ?: VideoStreamManager().also { instance = it }
            }
        }

        /**
         * 从所有流的订阅中删除该用户
         */
        @JvmStatic
        fun removeAllSubscription(uuid: String) {
            subscription?.entries?.forEach { subscription ->
                subscription.value.removeSubscription(uuid)
            }
        }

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
