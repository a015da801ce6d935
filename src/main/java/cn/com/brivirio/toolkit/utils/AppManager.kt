/*
 * Tracks activities in one process-wide stack held by the companion, so every AppManager instance
 * and the companion share the same state. Nothing here pushes or pops entries; other code must
 * maintain the stack.
 */
package cn.com.brivirio.toolkit.utils

import androidx.appcompat.app.AppCompatActivity
import java.util.Stack

class AppManager constructor() {

    val activityStack get() = Companion.activityStack

    fun currentActivity() = Companion.currentActivity()

    fun finishAllActivity(isKillApp: Boolean = false) = Companion.finishAllActivity(isKillApp)

    companion object {

        val activityStack = Stack<AppCompatActivity>()

        val instance = AppManager()

        val appManager get() = instance

        // The top activity is the last element pushed; this throws NoSuchElementException when the
        // stack is empty.
        fun currentActivity(): AppCompatActivity {
            return activityStack.lastElement()
        }

        // Without isKillApp, finishes every activity whose class name lacks MainActivity but
        // leaves all entries in the stack. Only kill mode clears it.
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
