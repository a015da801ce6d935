/*
 * Supplies CreationExtras for a view-model lookup. A given producer's result comes first, and when
 * the producer is null or returns null, the activity's default creation extras are used.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 获取 [CreationExtras]：优先使用 extrasProducer，否则取 [ComponentActivity] 的默认值，用于 [TwhMeetingActivity] 中的 `viewModels`。
 */
class ViewModelExtrasFromActivity(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
