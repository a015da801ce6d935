package cn.com.brivirio.twhmeeting.enums

/**
 * 视频布局种类
 */
enum class VideoLayoutType(
    val layoutName: String,
    var isSelected: Boolean
) {

    // 画廊视图
    LAYOUT_TYPE_GALLERY("画廊视图", true),

    // 焦点视图
    LAYOUT_TYPE_FOCUS("焦点视图", false),
}
