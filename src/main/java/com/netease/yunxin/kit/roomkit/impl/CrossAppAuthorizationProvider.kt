/*
 * Adapts an NECrossAppAuthorization to AuthorizationProvider. Its app key, user and token are read
 * again each time the provider is asked for a value, so later changes are picked up.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NECrossAppAuthorization

internal class CrossAppAuthorizationProvider(private val crossAppAuthorization: NECrossAppAuthorization): AuthorizationProvider {
    override val appKeyProvider: AppKeyProvider = AppKeyProvider { crossAppAuthorization.appKey }
    override val userTokenHeadersProvider: UserTokenHeadersProvider = UserTokenHeadersProvider {
        UserTokenHeadersProvider.buildWith(crossAppAuthorization.user, crossAppAuthorization.token)
    }
}
