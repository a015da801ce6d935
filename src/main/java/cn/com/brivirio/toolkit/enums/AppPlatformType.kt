package cn.com.brivirio.toolkit.enums

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 应用平台类型：手机、大屏、大屏(CVTE)。type 上报服务端，direction 为该平台的屏幕方向
 */
@Parcelize
enum class AppPlatformType(val type: Int, val direction: ScreenOrientationType) : Parcelable {
    APP_PLATFORM_TYPE_MOBILE(1, ScreenOrientationType.PORTRAIT),
    APP_PLATFORM_TYPE_HD(2, ScreenOrientationType.LANDSCAPE),
    APP_PLATFORM_TYPE_HD_CVTE(3, ScreenOrientationType.LANDSCAPE)
}
