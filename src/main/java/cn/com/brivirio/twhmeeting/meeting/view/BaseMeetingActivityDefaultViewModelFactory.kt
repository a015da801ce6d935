/*
 * Returns the activity's default ViewModel factory, reading it from the activity each time it is
 * called.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BaseMeetingActivityDefaultViewModelFactory(
    private val thisViewModels: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
