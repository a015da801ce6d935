/*
 * Registers RoomKit with the XKit core as the service named RoomKit. create returns this same
 * instance, every method call yields null, and no initializer dependencies are declared. The
 * version comes from the NERoomKit instance.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import androidx.annotation.Keep
import com.netease.yunxin.kit.corekit.XKitService
import com.netease.yunxin.kit.corekit.startup.Initializer
import com.netease.yunxin.kit.roomkit.api.NERoomKit

@Keep
internal class RoomXKitService(private val appKey: String?) : XKitService {

    override val serviceName: String get() = SERVICE_NAME

    override fun create(context: Context): RoomXKitService = this

    override fun onMethodCall(method: String, params: Map<String, Any>?): Any? = null

    override fun getVersionName(): String = NERoomKit.getInstance().sdkVersions.roomKitVersion

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * The app key is whatever was passed at construction and may be null.
     */
    override fun getAppKey() = appKey

    companion object {
        private const val SERVICE_NAME: String = "RoomKit"
    }
}
