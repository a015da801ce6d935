package cn.com.brivirio.toolkit.utils

import androidx.appcompat.app.AppCompatActivity
import java.util.Stack

class AppManager constructor() {

    companion object {

        private val activityStack = Stack<AppCompatActivity>()

        val instance = AppManager()

        /**
         * Throws when the stack is empty.
         */
        fun currentActivity(): AppCompatActivity {
            return activityStack.lastElement()
        }

        /**
         * Without isKillApp, activities whose class name contains MainActivity stay open and the
         * stack is kept.
         */
        fun finishAllActivity(isKillApp: Boolean = false) {
            for (activity in activityStack) {
                activity?.let {
                    when {
                        isKillApp -> it.finish()
                        !it.javaClass.name.contains("MainActivity") -> it.finish()
                    }
                }
            }
            if (isKillApp) {
                activityStack.clear()
            }
        }
    }
}
