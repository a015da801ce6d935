/*
 * Logs every received broadcast, then through PermissionUtils.requestPhoneState re-registers one
 * call-state observer: a MyTelephonyCallback on API 31 and above, or a MyPhoneStateListener below
 * that. The previous observer is always removed before its replacement is added, so repeated
 * broadcasts replace the observer rather than stacking them.
 */
package cn.com.brivirio.twhmeeting.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.meeting.permission.PermissionUtils
import cn.com.brivirio.twhmeeting.meeting.system.MyPhoneStateListener
import cn.com.brivirio.twhmeeting.meeting.system.MyTelephonyCallback

class PhoneStateReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Companion fields are shared by all receiver instances, so the next broadcast can still
         * reach and unregister the last observer.
         */
        private var telephonyCallback: MyTelephonyCallback? = null
        private var phoneStateListener: MyPhoneStateListener? = null
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context?, intent: Intent?) {
        val resultIntent = intent?.data
        val resultAction = intent?.action
        val log = "收到来电广播 intent = $intent intent = $resultIntent action = $resultAction"
        S.log(log)
        // Observer registration happens only inside the block handed to requestPhoneState.
        PermissionUtils.requestPhoneState(context!!) {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // registerTelephonyCallback exists only from API 31 (S); older devices fall back to
            // the listen API.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                telephonyCallback?.let { manager?.unregisterTelephonyCallback(it) }
                // Callbacks are delivered on the context's main executor.
                telephonyCallback = MyTelephonyCallback().also { manager?.registerTelephonyCallback(context.mainExecutor, it) }
            } else {
                // Listening with LISTEN_NONE detaches the earlier listener before the new one
                // subscribes to call-state changes.
                phoneStateListener?.let { manager?.listen(it, PhoneStateListener.LISTEN_NONE) }
                phoneStateListener = MyPhoneStateListener().also { manager?.listen(it, PhoneStateListener.LISTEN_CALL_STATE) }
            }
        }
    }
}
