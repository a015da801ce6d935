/*
 * Holds a shared, publicly mutable list of activities and answers queries over it: finishing all,
 * finding one by exact class, and whether any is in picture-in-picture.
 */
package cn.com.brivirio.toolkit

import android.app.Activity
import android.os.Build

/**
 * activity 管理器
 */
object ActivityCollector {

    val activities = ArrayList<Activity>()

    /** Finishes every tracked activity. */
    fun finishAll() {
        // Iterates a copy so the list can change while activities finish.
        ArrayList(activities).forEach { if (!it.isFinishing) it.finish() }
    }

    fun findActivity(c: Class<*>): Activity? {
        if (activities.isEmpty()) return null
        val find = activities.find {
            return@find it.javaClass == c
        }
        return find
    }

    fun isInPip(): Boolean {
        var inPip = false
        if (activities.isEmpty()) return inPip
        activities.forEach {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val nowInPip = it.isInPictureInPictureMode()
                if (nowInPip) {
                    inPip = true
                }
            }
        }
        return inPip
    }

}
