/*
 * Keeps one view model instance and an SDK event live data in the companion object, each created
 * once; the private constructor blocks other instances.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.twhmeeting.base.data.livedata.SingleLiveData
import cn.com.brivirio.twhmeeting.base.model.BaseViewModel

class AccessibilityServiceViewModel private constructor(): BaseViewModel(){

    companion object {
        private val instance = AccessibilityServiceViewModel()
        private val mLiveData = SingleLiveData<ISdkEvent>()
    }
}
