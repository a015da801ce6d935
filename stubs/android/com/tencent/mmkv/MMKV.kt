// Stand-in for MMKV (com.tencent:mmkv is served, but its native library can't load on a desktop JVM): the
// values are kept for real in the app's SharedPreferences file "mmkv", Parcelables as marshalled Parcels.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

class MMKV private constructor(private val prefs: SharedPreferences) : SharedPreferences by prefs {

    fun encode(key: String, value: Boolean): Boolean = put { putBoolean(key, value) }
    fun encode(key: String, value: Int): Boolean = put { putInt(key, value) }
    fun encode(key: String, value: Long): Boolean = put { putLong(key, value) }
    fun encode(key: String, value: Float): Boolean = put { putFloat(key, value) }
    fun encode(key: String, value: String?): Boolean = put { if (value == null) remove(key) else putString(key, value) }
    fun encode(key: String, value: Set<String>?): Boolean = put { if (value == null) remove(key) else putStringSet(key, value) }

    fun encode(key: String, value: Parcelable?): Boolean = put {
        if (value == null) {
            remove(key)
        } else {
            val parcel = Parcel.obtain()
            try {
                value.writeToParcel(parcel, 0)
                putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
            } finally {
                parcel.recycle()
            }
        }
    }

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)
    fun decodeInt(key: String, defaultValue: Int = 0): Int = prefs.getInt(key, defaultValue)
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = prefs.getLong(key, defaultValue)
    fun decodeFloat(key: String, defaultValue: Float = 0f): Float = prefs.getFloat(key, defaultValue)
    fun decodeString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>, defaultValue: T? = null): T? {
        val data = prefs.getString(key, null) ?: return defaultValue
        val parcel = Parcel.obtain()
        return try {
            val bytes = Base64.decode(data, Base64.NO_WRAP)
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            creator.createFromParcel(parcel)
        } catch (e: Exception) {
            defaultValue
        } finally {
            parcel.recycle()
        }
    }

    /** The same read with the class first, as several callers write it. */
    fun <T : Parcelable> decodeParcelable(tClass: Class<T>, key: String): T? = decodeParcelable(key, tClass)

    /** Written at once, as MMKV's SharedPreferences.Editor methods are. */
    fun putFloat(key: String, value: Float): MMKV = apply { encode(key, value) }

    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun removeValueForKey(key: String) {
        put { remove(key) }
    }

    fun clearAll() {
        put { clear() }
    }

    private inline fun put(block: SharedPreferences.Editor.() -> Unit): Boolean =
        prefs.edit().apply(block).commit()

    companion object {
        private var context: Context? = null
        private var default: MMKV? = null

        @JvmStatic
        fun initialize(context: Context): String {
            // a new application (a test's) gets its own store
            if (this.context != context.applicationContext) default = null
            this.context = context.applicationContext
            return getRootDir()
        }

        @JvmStatic
        fun getRootDir(): String = "${context?.filesDir}/mmkv"

        @JvmStatic
        fun defaultMMKV(): MMKV {
            val ctx = context ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            return default ?: MMKV(ctx.getSharedPreferences("mmkv", Context.MODE_PRIVATE)).also { default = it }
        }
    }
}
