/*
 * Timer task that stamps the current time on the meeting item and writes the item to default MMKV
 * storage under a fixed key on each run.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.rtclib.data.MeetingItem

import com.tencent.mmkv.MMKV

import java.util.TimerTask

class BaseMeetingActivityScheduleSaveMeetingInfo(
    private val mtInfo: MeetingItem?
) : TimerTask() {
    override fun run() {
        mtInfo?.let {
            it.currentTimeMillis = System.currentTimeMillis()
        }
        // The write runs even when the item is null.
        MMKV.defaultMMKV().encode("key_meeting_info", mtInfo)
    }
}
