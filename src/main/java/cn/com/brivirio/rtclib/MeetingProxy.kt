/*
 * Public front for the meeting library. It forwards return-to-meeting to its own TwhMeetingImpl
 * and logout to the MeetingKit singleton. Listeners go to the room kit's auth service or to
 * MeetingStatusHolder. The current meeting is read from the default MMKV store rather than held in
 * memory, so it reflects whatever was last saved there.
 */
package cn.com.brivirio.rtclib

import cn.com.brivirio.rtclib.core.TwhMeetingAuthListener
import cn.com.brivirio.rtclib.core.room.MeetingStatusHolder
import cn.com.brivirio.rtclib.core.room.MeetingStatusListener
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import cn.com.brivirio.rtclib.core.TwhMeetingImpl
import cn.com.brivirio.rtclib.core.room.MeetingKit
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.helper.State
import com.tencent.mmkv.MMKV

class MeetingProxy : MeetingApi {

    val rtcImpl: TwhMeetingImpl = TwhMeetingImpl()

    fun getCurrentMeetingInfo(): MeetingItem? {
        // Returns null when nothing is stored under this key; MMKV must be initialized before
        // defaultMMKV is called.
        return MMKV.defaultMMKV().decodeParcelable(MeetingItem::class.java, "key_meeting_info")
    }

    override fun returnToMeeting(
        pkg: String,
        targetClass: Class<out Any>,
        callback: ((State<Void>) -> Unit)?
    ) {
        rtcImpl.returnToMeeting(pkg, targetClass, callback)
    }

    fun logout() {
        MeetingKit.get().logout()
    }

    /** The meeting saved as the current one (see [getCurrentMeetingInfo]). */
    @get:JvmName("currentMeetingInfoOf")
    val currentMeetingInfo: MeetingItem?
        get() = getCurrentMeetingInfo()

    /** [listener] hears why the room-kit account was logged out (kicked out, token expired). */
    fun addAuthListener(listener: (String) -> Unit) {
        NERoomKit.getInstance().authService.addAuthListener(TwhMeetingAuthListener(listener))
    }

    fun addMeetingStatusListener(listener: MeetingStatusListener) {
        MeetingStatusHolder.statusListenerSet.add(listener)
    }

}
