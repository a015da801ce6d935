/*
 * Turns on the local camera through the RTC controller. On success it updates the activity's radio
 * state and reapplies the stored beauty level. On failure it shows an error toast.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

import cn.com.brivirio.rtclib.data.RtcUpdateEvent
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.RtcContext

import com.tencent.mmkv.MMKV

class BaseMeetingActivityOpenCamera(
    private val activity: BaseMeetingActivity<ViewDataBinding>,
){
    suspend fun openCamera(){
        val result = RtcContext.rtcController.openMyCamera()
        if (result.isSuccess) {
            activity.updateRadioState(RtcUpdateEvent(2, true))
            /**
             * 开启后应用上次设置的美颜。
             */
            val mmkv = MMKV.defaultMMKV()
            // Uses 0f when no beauty level has been saved yet.
            val beautyLevel = mmkv.getFloat("key_meeting_beauty_level", 0f)
            RoomContext.roomService.setBeautyFilterLevel(beautyLevel)
        } else {
            activity.errorToast("打开视频失败")
        }
    }
}
