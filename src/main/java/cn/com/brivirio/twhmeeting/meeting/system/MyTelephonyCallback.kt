/*
 * Call-state listener for TelephonyCallback (API level S and up) that posts a PhoneCallEvent to
 * EventBus only when the state changes.
 */
package cn.com.brivirio.twhmeeting.meeting.system

import android.os.Build
import android.telephony.TelephonyCallback

import androidx.annotation.RequiresApi

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.meeting.data.enums.PhoneCallEvent

import org.greenrobot.eventbus.EventBus

@RequiresApi(Build.VERSION_CODES.S)
class MyTelephonyCallback : TelephonyCallback(), TelephonyCallback.CallStateListener {

    /**
     * This starts at 0, so a first report of 0 posts nothing. The sequence 0 then 1 posts once,
     * and a second 1 does not.
     */
    var _state: Int = 0
    override fun onCallStateChanged(state: Int) {
        if (_state != state) {
            S.log("来电 MyTelephonyCallback state = $state")
            EventBus.getDefault().post(PhoneCallEvent(state))
        }
        _state = state
    }

}
