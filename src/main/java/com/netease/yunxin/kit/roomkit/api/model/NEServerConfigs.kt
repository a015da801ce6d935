/*
 * Mutable holders for the addresses of the room, RTC and whiteboard servers, each null until it is
 * set. It also keeps one Gson instance for use inside the module.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.Gson

class NERoomKitServerConfig {
    var roomServer: String? = null
}

class NERtcServerConfig {
    var channelServer: String? = null
    var statisticsServer: String? = null
    var roomServer: String? = null
    var compatServer: String? = null
    var nosLbsServer: String? = null
    var nosUploadSever: String? = null
    var nosTokenServer: String? = null
    var cloudProxyServer: String? = null
    var webSocketProxyServer: String? = null
    var quicProxyServer: String? = null
    var mediaProxyServer: String? = null
    var useIPv6 = false
}

class NEWhiteboardServerConfig {
    var roomServer: String? = null
    var sdkLogNosServer: String? = null
    var dataReportServer: String? = null
    var directNosServer: String? = null
    var mediaUploadServer: String? = null
    var docTransServer: String? = null
    var fontDownloadServer: String? = null
    /** The whiteboard page; null loads the default page. */
    var webServer: String? = null
}

internal object ServerConfigGsonFactory {
    /**
     * Created on first access and reused after that.
     */
    val gson: Gson by lazy { Gson() }
}
