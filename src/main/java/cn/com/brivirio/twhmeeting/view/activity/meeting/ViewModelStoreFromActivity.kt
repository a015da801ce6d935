/*
 * Supplies the activity's ViewModelStore as a no-argument function, reading it at call time, so
 * lookups use the activity's own store.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 从 [ComponentActivity] 获取 [ViewModelStore]，用于 [TwhMeetingActivity] 中的 `viewModels`。
 */
class ViewModelStoreFromActivity(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
