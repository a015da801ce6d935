/*
 * Built-in virtual backgrounds, each with a thumbnail path, a display name and a background type
 * code.
 */
package cn.com.brivirio.twhmeeting.meeting.data.enums

/**
 * 虚拟背景默认资源
 * 背景虚化 咖啡厅 办公室(默认图片需要缩略图)
 */
enum class VirtualDefaultAssets(
    val thumbnail: String,
    val picName: String,
    val backgroundType: Int
) {
    /**
     * Blur uses background type 3; the two image backgrounds below use type 2.
     */
    VIRTUAL_BACKGROUND_BLUR("/virtual/thumb_ic_virtual_bg_blur.png","背景虚化", 3),
    VIRTUAL_BACKGROUND_OFFICE("/virtual/thumb_ic_virtual_bg_office.png","办公室", 2),
    VIRTUAL_BACKGROUND_LEISURE("/virtual/thumb_ic_virtual_bg_leisure.png","咖啡厅", 2);

    companion object {}
}
