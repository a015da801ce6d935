/*
 * Provides the single entry point of the room SDK: one shared RoomKitImplWithReporter object,
 * created in the companion, through which callers initialize the kit with a Context and
 * NERoomKitOptions, reach the account, room and message-channel services, and register global
 * listeners. Callers can check isInitialized to see whether initialization has completed.
 */
package com.netease.yunxin.kit.roomkit.api

import android.annotation.SuppressLint
import android.content.Context

import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEBaseService
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.RoomKitImplWithReporter

interface NERoomKit {
    /**
     * 获取用于账号管理功能的服务
     *
     * @return 账号管理相关服务
     */
    val authService: NEAuthService

    /**
     * 获取用于房间管理功能的服务
     *
     * @return 房间管理相关服务
     */
    val roomService: NERoomService

    /**
     * 获取用于房间消息功能的服务
     *
     * @return 房间消息功能服务
     */
    val messageChannelService: NEMessageChannelService

    /**
     * Looks up a service by its class; the bound keeps the result typed as the requested
     * NEBaseService subtype.
     */
    fun <T : NEBaseService> getService(clazz: Class<T>): T

    /**
     * Pairs with removeGlobalEventListener, which takes the same listener object to unregister it.
     */
    fun addGlobalEventListener(listener: NEGlobalEventListener)

    fun removeGlobalEventListener(listener: NEGlobalEventListener)

    /**
     * 初始化组件
     *
     * @param context 上下文
     * @param options 配置信息
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun initialize(context: Context, options: NERoomKitOptions, callback: NECallback<Unit>)

    /**
     * 是否已经完成初始化
     */
    val isInitialized: Boolean

    /**
     * 切换语言
     *
     * @param language 待切换语言
     */
    fun switchLanguage(language: NERoomLanguage): Int

    /**
     * 上传日志
     */
    fun uploadLog(): Int

    val deviceId: String

    val sdkVersions: NESDKVersions

    companion object {
        /**
         * 组件单例
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        val instance: NERoomKit = RoomKitImplWithReporter()

        /**
         * 获取到组件单例
         */
        @JvmStatic
        fun getInstance(): NERoomKit = instance
    }
}
