/*
 * Same as ViewModelStoreFromActivity: returns the activity's ViewModelStore each time it is
 * invoked.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** 同 [ViewModelStoreFromActivity]。 */
class ViewModelStoreFromActivityAlt(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
