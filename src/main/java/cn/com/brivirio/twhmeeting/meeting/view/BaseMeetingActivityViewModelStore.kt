/*
 * Returns the activity's ViewModelStore, so ViewModels created through it share the activity's
 * store and lifetime.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BaseMeetingActivityViewModelStore(
    private val thisViewModels: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
