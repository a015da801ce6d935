/*
 * Combines the user token headers with the app key into one request header map.
 */
package com.netease.yunxin.kit.roomkit.impl

interface AuthorizationProvider {

    val appKeyProvider: AppKeyProvider

    val userTokenHeadersProvider: UserTokenHeadersProvider

    val appKey: String get() = appKeyProvider.getAppKey()

    val authorization: Map<String, String> get() = buildMap {
        putAll(userTokenHeadersProvider.getUserTokenHeaders())
        // Put last, so it replaces any user header that has the same key.
        put("AppKey", appKey)
    }

}
