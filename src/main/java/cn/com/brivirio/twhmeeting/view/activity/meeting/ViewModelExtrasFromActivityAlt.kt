/*
 * Same fallback as ViewModelExtrasFromActivity: the producer's non-null result if there is one,
 * otherwise the activity's default creation extras.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** 同 [ViewModelExtrasFromActivity]。 */
class ViewModelExtrasFromActivityAlt(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
