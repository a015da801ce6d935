package cn.com.brivirio.toolkit.cache

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 属性委托：按 key 读写本地缓存(MMKV)，未保存过时返回 default
 */
class SharedPref<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(MMKV.defaultMMKV()) {
        when (default) {
            is Boolean -> decodeBool(key, default)
            is Int -> decodeInt(key, default)
            is Long -> decodeLong(key, default)
            is Float -> decodeFloat(key, default)
            is String -> decodeString(key, default)
            else -> throw IllegalArgumentException("SharedPref: unsupported type for $key")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(MMKV.defaultMMKV()) {
            when (value) {
                is Boolean -> encode(key, value)
                is Int -> encode(key, value)
                is Long -> encode(key, value)
                is Float -> encode(key, value)
                is String -> encode(key, value)
                else -> throw IllegalArgumentException("SharedPref: unsupported type for $key")
            }
        }
    }
}
