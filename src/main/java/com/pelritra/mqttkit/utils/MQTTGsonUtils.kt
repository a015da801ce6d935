/*
 * Holds one shared Gson instance that writes indented JSON with ISO-style timestamps, and exposes
 * it through a static toJson.
 */
package com.pelritra.mqttkit.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Gson 工具
 */
object MQTTGsonUtils {

    /**
     * Gson 单例
     */
    @JvmField
    val GSON: Gson = GsonBuilder().apply {
        setPrettyPrinting()
        setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    }.create()

    @JvmStatic
    fun toJson(any: Any?): String = GSON.toJson(any)

}
