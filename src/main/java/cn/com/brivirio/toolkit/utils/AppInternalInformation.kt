/*
 * Reads facts about the device and the running app. getCurApplication finds the process
 * Application by reflection on framework classes. getDeviceId and getDeviceModel use it, or Build
 * and BuildConfig, and cache their result in the default MMKV store so later calls skip the
 * lookup. isPhone asks TelephonyManager for the phone type. MMKV must already be initialized
 * before either cached getter runs.
 */
package cn.com.brivirio.toolkit.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import android.telephony.TelephonyManager
import cn.com.brivirio.toolkit.BuildConfig
import cn.com.brivirio.toolkit.S
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.UUID
import kotlinx.parcelize.Parcelize

object AppInternalInformation {

    /**
     * Tries ActivityThread.currentApplication first and asks AppGlobals.getInitialApplication only
     * when that yields null or throws. Reflection or cast failures just print a stack trace, so
     * the result is null when both fail.
     */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun getCurApplication(): Application? {
        var application: Application? = null
        try {
            val clazz = Class.forName("android.app.ActivityThread")
            val declaredMethod = clazz.getDeclaredMethod("currentApplication")
            declaredMethod.isAccessible = true
            application = declaredMethod.invoke(null) as Application
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (application != null) {
            return application
        }
        try {
            val clazz = Class.forName("android.app.AppGlobals")
            val declaredMethod = clazz.getDeclaredMethod("getInitialApplication")
            declaredMethod.isAccessible = true
            application = declaredMethod.invoke(null) as Application
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return application
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String {
        // Once an id is stored it is returned for the life of the MMKV store, and ANDROID_ID is
        // never read again.
        val s = MMKV.defaultMMKV().decodeString("key_device_id")
        if (s != null) {
            return s!!
        }
        var deviceId: String?
        try {
            deviceId = Settings.Secure.getString(
                getCurApplication()?.contentResolver, Settings.Secure.ANDROID_ID
            )
        } catch (e: java.lang.Exception) {
            // If reading ANDROID_ID throws, a random UUID with its dashes removed is used instead
            // and then cached like a real id.
            deviceId = UUID.randomUUID().toString().replace("-", "")
        }
        MMKV.defaultMMKV().encode("key_device_id", deviceId)
        return deviceId!!
    }

    fun getDeviceModel(): String {
        val cacheDeviceModel = MMKV.defaultMMKV().decodeParcelable(
            AppInternalInformation.DeviceModel::class.java, "key_device_model"
        )
        // An entry cached without the current versionCode is ignored and rebuilt.
        if (cacheDeviceModel != null && cacheDeviceModel.versionCode == BuildConfig.APP_VERSION_CODE.toString()) {
            return Gson().toJson(cacheDeviceModel)
        }
        // versionName is a fixed literal here, while versionCode comes from BuildConfig.
        val deviceModel = AppInternalInformation.DeviceModel(
            manufactuere = Build.MANUFACTURER,
            model = Build.MODEL,
            display = Build.DISPLAY,
            versionCode = BuildConfig.APP_VERSION_CODE.toString(),
            versionName = "v1.4.5"
        )
        MMKV.defaultMMKV().encode("key_device_model", deviceModel)
        return Gson().toJson(deviceModel)
    }

    fun isPhone(): Boolean {
        var b = false
        val context = getCurApplication()
        if (context != null) {
            var tm: TelephonyManager? = null
            try {
                tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            } catch (e: java.lang.Exception) {
            }
            if (tm != null) {
                S.log("PHONE TYPE = " + tm!!.getPhoneType())
                // A phone type of 0 means no telephony radio. The result is also false when no
                // Application is found or the service lookup fails.
                b = tm!!.getPhoneType() != 0
            }
        }
        return b
    }

    /**
     * Parcelable so MMKV can store it through encode and decodeParcelable. Callers receive it as
     * Gson JSON.
     */
    @Parcelize
    data class DeviceModel(
        val manufactuere: String?,
        val model: String?,
        val display: String?,
        val versionCode: String?,
        val versionName: String?
    ) : Parcelable
}
