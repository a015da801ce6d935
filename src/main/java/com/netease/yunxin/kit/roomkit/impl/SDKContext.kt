/*
 * Describes process-wide SDK state: contexts, accepted language, versions, options, global
 * listeners, authorization and whether initialization has happened.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NESDKVersions

internal interface SDKContext {
    val context: Context
    val localizationContext: Context
    val acceptLanguage: String
    val sdkVersions: NESDKVersions
    val options: NERoomKitOptions
    val globalEventListeners: ListenerRegistry<NEGlobalEventListener>
    val authorizationProvider: AuthorizationProvider
    val isInitialized: Boolean

    companion object {
        /**
         * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var current: SDKContext
    }
}
