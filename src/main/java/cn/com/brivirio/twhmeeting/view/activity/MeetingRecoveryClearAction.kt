/*
 * Callback that writes null under key_meeting_info in the default MMKV store.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.os.Parcelable

import com.tencent.mmkv.MMKV

class MeetingRecoveryClearAction : () -> Unit {
    override fun invoke() {
        MMKV.defaultMMKV().encode("key_meeting_info", null as Parcelable?)
    }
}
