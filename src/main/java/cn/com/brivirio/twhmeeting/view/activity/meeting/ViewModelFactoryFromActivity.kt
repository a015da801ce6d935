/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function. It reads
 * the factory at call time, not when the object is constructed.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 从 [ComponentActivity] 获取默认 [ViewModelProvider.Factory]，用于 [TwhMeetingActivity] 中的 `viewModels`。
 */
class ViewModelFactoryFromActivity(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
