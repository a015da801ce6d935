package cn.com.brivirio.toolkit.enums

/**
 * 横竖屏操作常量
 */
enum class ScreenOrientationType {
    /**
     * Two values only; reverse and sensor-driven orientations are not represented.
     */
    PORTRAIT,  // 竖屏
    LANDSCAPE // 横屏
}
