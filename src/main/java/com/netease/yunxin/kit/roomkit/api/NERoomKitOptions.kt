package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig

/**
 * 初始化组件选项
 */
data class NERoomKitOptions(

    /**
     *  appKey
     */
    val appKey: String,

    val reuseIM: Boolean = false,

    /**
     * 使用assets目录下的配置文件
     */
    val useAssetServerConfig: Boolean = false,

    /**
     * 服务器配置
     */
    val serverConfig: NEServerConfig? = null,

    /**
     * 服务器url
     */
    val serverUrl: String? = null,

    /**
     * 扩展Map
     */
    val extras: Map<String, Any> = emptyMap(),
) {

    /**
     * 初始化接口选项
     *
     * @param appKey: 应用的 App Key
     */
    constructor(appKey: String) : this(appKey, serverUrl = "")
}
