package cn.com.brivirio.rtclib.core.room.data

/**
 * 订阅参数
 */
enum class ViewSubscription {

    /** 主流 */
    STREAM_MAIN,
    /** 辅流 */
    STREAM_SUB;

}
