/*
 * Same as ViewModelFactoryFromActivity: returns the activity's default view-model factory each
 * time it is invoked.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** 同 [ViewModelFactoryFromActivity]。 */
class ViewModelFactoryFromActivityAlt(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
