/*
 * Legacy call-state listener that logs each reported state and posts it to EventBus as a
 * PhoneCallEvent, ignoring the incoming number. Unlike MyTelephonyCallback, it also posts a state
 * that repeats the previous one.
 */
package cn.com.brivirio.twhmeeting.meeting.system

import android.telephony.PhoneStateListener

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.meeting.data.enums.PhoneCallEvent

import org.greenrobot.eventbus.EventBus

class MyPhoneStateListener : PhoneStateListener() {

    @Deprecated("Deprecated in Java", ReplaceWith("EventBus.getDefault().post(PhoneCallEvent(state))", "org.greenrobot.eventbus.EventBus", "cn.com.brivirio.twhmeeting.meeting.data.enums.PhoneCallEvent"))
    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
        S.log("来电 MyPhoneStateListener state = $state")
        EventBus.getDefault().post(PhoneCallEvent(state))
    }

}
