package cn.com.brivirio.rtclib.core.room.data

/**
 * @desc   与会人员主窗口类型分类
 */
enum class MemberType {
    TYPE_WINDOW_BIG, // 设置成大窗口
    TYPE_WINDOW_SMALL // 设置成小窗口
}
