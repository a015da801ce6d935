package cn.com.brivirio.toolkit.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Gson 工具：解析失败或内容为空时返回 null
 */
object GsonUtils {

    @JvmField
    val GSON = Gson()

    fun toJson(any: Any?): String = GSON.toJson(any)

    fun <T> fromJson(clazz: Class<T>, json: String?): T? = fromJson(json, clazz as Type)

    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            GSON.fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }
}
