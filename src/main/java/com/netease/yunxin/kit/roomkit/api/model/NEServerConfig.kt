/*
 * Holds four optional groups of server settings (room kit, RTC, IM, whiteboard), which Gson maps
 * from the JSON keys "roomkit", "rtc", "im" and "whiteboard". Each builder method replaces its
 * group with a new instance set up by a lambda. Factory converts to and from JSON through the
 * shared ServerConfigGsonFactory Gson. On any exception it logs and returns null instead of
 * throwing.
 */
package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

@Keep
class NEServerConfig {

    @SerializedName("roomkit")
    var roomKitServerConfig: NERoomKitServerConfig? = null

    @SerializedName("rtc")
    var rtcServerConfig: NERtcServerConfig? = null

    @SerializedName("im")
    var imServerConfig: NEIMServerConfig? = null

    @SerializedName("whiteboard")
    var whiteboardServerConfig: NEWhiteboardServerConfig? = null

    /**
     * Each call builds a fresh NERoomKitServerConfig. A second call therefore discards earlier
     * settings rather than merging with them. The same holds for rtc, im and whiteboard.
     */
    fun roomKit(config: NERoomKitServerConfig.() -> Unit) {
        roomKitServerConfig = NERoomKitServerConfig().apply(config)
    }

    fun rtc(config: NERtcServerConfig.() -> Unit) {
        rtcServerConfig = NERtcServerConfig().apply(config)
    }

    fun im(config: NEIMServerConfig.() -> Unit) {
        imServerConfig = NEIMServerConfig().apply(config)
    }

    fun whiteboard(config: NEWhiteboardServerConfig.() -> Unit) {
        whiteboardServerConfig = NEWhiteboardServerConfig().apply(config)
    }

    companion object Factory {
        fun fromJson(json: String?): NEServerConfig? {
            return kotlin.runCatching {
                ServerConfigGsonFactory.gson.fromJson(json, NEServerConfig::class.java)
            }.onFailure {
                RoomLog.e("NEServerConfig", "deserialize server config exception: $it")
            }.getOrNull()
        }

        /**
         * Declared as an extension inside the companion, so outside callers need Factory in scope
         * to call it.
         */
        fun NEServerConfig.toJson(): String? {
            return kotlin.runCatching {
                ServerConfigGsonFactory.gson.toJson(this)
            }.onFailure {
                RoomLog.e("NEServerConfig", "serialize server config exception: $it")
            }.getOrNull()
        }
    }
}
