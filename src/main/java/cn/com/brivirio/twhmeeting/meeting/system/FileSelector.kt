/*
 * Observes a lifecycle owner through DefaultLifecycleObserver and overrides only onCreate; every
 * other lifecycle callback keeps the interface's empty default.
 */
package cn.com.brivirio.twhmeeting.meeting.system

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FileSelector : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        ActivityResultContracts.GetContent()
        // Always fails after creating the contract.
        throw NullPointerException()
    }
}
