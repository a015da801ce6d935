/*
 * Keeps one Application in sApplication, filled either by an explicit init call or by reflection
 * on ActivityThread. init sets the field only once. A null argument makes init look the
 * Application up reflectively, and that lookup in turn calls init with the instance it found.
 */
package cn.com.brivirio.toolkit.utils

import android.annotation.SuppressLint
import android.app.Application
import java.lang.reflect.InvocationTargetException

object ContextUtils {
    @SuppressLint("StaticFieldLeak")
    var sApplication: Application? = null

    /**
     * Throws NullPointerException both when the framework returns null and after any caught
     * reflection error, so a failed lookup never returns normally.
     */
    fun getApplicationByReflect(): Application? {
        try {
            @SuppressLint("PrivateApi") val mActivityThreadClazz =
                Class.forName("android.app.ActivityThread")
            val mActivityThread =
                mActivityThreadClazz.getMethod("currentActivityThread").invoke(null)
            val application =
                mActivityThreadClazz.getMethod("getApplication").invoke(mActivityThread)
            if (application == null) {
                throw NullPointerException("u should init first")
            }
            init(application as Application)
            return sApplication
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        throw NullPointerException("u should init first")
    }

    fun init(application: Application?) {
        // Once set, the first value is kept and later arguments are ignored.
        sApplication = if (sApplication == null) {
            if (application == null) getApplicationByReflect() else application
        } else {
            sApplication
        }
    }

}
