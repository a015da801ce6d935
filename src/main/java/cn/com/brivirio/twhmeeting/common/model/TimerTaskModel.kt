/*
 * View model that puts the current time in milliseconds into timeLiveData each time an
 * InitTimerTask runs.
 */
package cn.com.brivirio.twhmeeting.common.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.brivirio.twhmeeting.base.model.BaseViewModel
import java.util.TimerTask
import kotlinx.coroutines.launch

class TimerTaskModel(): BaseViewModel() {

    val timeLiveData = MutableLiveData<Long>()

    inner class InitTimerTask: TimerTask() {
        override fun run() {
            // run() executes on the timer's thread, so the value is set inside viewModelScope,
            // which runs on the main thread.
            viewModelScope.launch {
                timeLiveData.value = System.currentTimeMillis()
            }
        }
    }

    public override fun onCleared() {}
}
