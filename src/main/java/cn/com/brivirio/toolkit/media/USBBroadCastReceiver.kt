/*
 * Receiver whose only effect is logging the action of each intent it gets, printed as null when
 * the intent is absent.
 */
package cn.com.brivirio.toolkit.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import cn.com.brivirio.toolkit.S

class USBBroadCastReceiver:BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        S.log("音频管理器 onReceive ${intent?.action}")
    }
}
