/*
 * Lists client platforms and maps a name string back to one, falling back to UNKNOWN with an error
 * log.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * 接入端列表
 */
enum class NEClientType {
    /**
     * 未知的
     */
    UNKNOWN,
    IOS,
    ANDROID,
    PC,
    WEB,
    SIP,
    MAC,

    /**
     * 小程序
     */
    MINIAPP;

    companion object {
        fun fromValue(value: String?): NEClientType {
            // Matching compares exact enum names, so case matters: "android" or null yields
            // UNKNOWN, and the string "UNKNOWN" also lands in the else branch and is logged.
            return when (value) {
                IOS.name -> IOS
                ANDROID.name -> ANDROID
                PC.name -> PC
                WEB.name -> WEB
                SIP.name -> SIP
                MAC.name -> MAC
                MINIAPP.name -> MINIAPP
                else -> {
                    RoomLog.e("NEClientType", "parse failure， Unable to identify: $value")
                    UNKNOWN
                }
            }
        }
    }
}
