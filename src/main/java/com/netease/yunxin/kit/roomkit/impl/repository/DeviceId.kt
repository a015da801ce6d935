/*
 * Gives one device identifier per install: it is created on first use and kept in private shared
 * preferences.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import android.content.Context
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import java.util.UUID

internal object DeviceId {

    private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"

    /**
     * Opened lazily, so ContextRegistry.context must be set before value is first read.
     */
    private val store by lazy {
        val context: Context = ContextRegistry.context
        context.getSharedPreferences("roomkit-deviceid", Context.MODE_PRIVATE)
    }

    val value: String by lazy {
        var fingerprint = store.getString(KEY_DEVICE_ID, null)
        if (fingerprint.isNullOrEmpty()) {
            // A 36-character UUID loses its four dashes, leaving 32 hex digits. apply() then saves
            // the ID in the background.
            fingerprint = UUID.randomUUID().toString().replace("-", "")
            with(store.edit()) {
                putString(KEY_DEVICE_ID, fingerprint)
                apply()
            }
        }
        fingerprint
    }
}
