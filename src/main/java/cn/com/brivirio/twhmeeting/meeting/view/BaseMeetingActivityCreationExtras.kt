/*
 * Supplies ViewModel creation extras when called: the given producer's result wins, and the
 * activity's default extras are used when the producer is null or returns null.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class BaseMeetingActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisViewModels: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
