package cn.com.brivirio.twhmeeting.base.config

import cn.com.brivirio.toolkit.enums.AppPlatformType

/**
 * Holds the platform the application was started as.
 */
object AppConfig {
    var appPlatformType = AppPlatformType.APP_PLATFORM_TYPE_MOBILE

    fun init(appPlatformType: AppPlatformType) {
        this.appPlatformType = appPlatformType
    }
}
