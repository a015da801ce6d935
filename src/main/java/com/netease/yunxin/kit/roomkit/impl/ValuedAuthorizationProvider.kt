/*
 * Serves fixed authorization values: each provider returns the constructor's app key or header
 * map, with the headers defaulting to empty.
 */
package com.netease.yunxin.kit.roomkit.impl

/**
 * 鉴权信息
 */
class ValuedAuthorizationProvider(
    appKey: String,
    userTokenHeaders: Map<String, String> = emptyMap()
) : AuthorizationProvider {

    override val appKeyProvider = AppKeyProvider {
        appKey
    }

    override val userTokenHeadersProvider = UserTokenHeadersProvider {
        userTokenHeaders
    }
}
