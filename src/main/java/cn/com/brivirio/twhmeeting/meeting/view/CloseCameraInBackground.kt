/*
 * Launches closeMyCamera in viewModelScope, so the call is cancelled if the view model is cleared
 * first.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

fun BaseMeetingRoomViewModel.closeCameraInBackground() {
    viewModelScope.launch {
        closeMyCamera()
    }
}
