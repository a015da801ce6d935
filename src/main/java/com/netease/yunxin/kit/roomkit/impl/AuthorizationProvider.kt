package com.netease.yunxin.kit.roomkit.impl

internal interface AuthorizationProvider {

    val appKeyProvider: AppKeyProvider

    val userTokenHeadersProvider: UserTokenHeadersProvider

    fun getAppKey(): String = appKeyProvider.getAppKey()

    fun getAuthorization(): Map<String, String> = buildMap {
        putAll(userTokenHeadersProvider.getUserTokenHeaders())
        // AppKey is put after the token headers, so it overrides any header with the same name.
        put("AppKey", getAppKey())
    }

}
