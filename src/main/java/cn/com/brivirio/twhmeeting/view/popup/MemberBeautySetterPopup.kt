/*
 * Bottom popup whose seek bar sets the room's beauty filter level live and keeps it in MMKV. On
 * creation it restores the saved level (0 by default), shows it on the bar and applies it at once.
 * While dragging, each change is sent to the room service. On release the level is saved, and at
 * zero beauty is stopped on the room's RTC controller.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupMemberBeautySetterBinding
import com.lxj.xpopup.core.BottomPopupView
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.tencent.mmkv.MMKV
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class MemberBeautySetterPopup(context: Context) : BottomPopupView(context) {

    private lateinit var binding: PopupMemberBeautySetterBinding

    override fun getImplLayoutId(): Int {
        return R.layout.popup_member_beauty_setter
    }

    override fun onCreate() {
        binding = PopupMemberBeautySetterBinding.bind(popupImplView)
        // The level is stored as 0..1, the seek bar shows 0..100
        val beautyLevel = MMKV.defaultMMKV().getFloat("key_meeting_beauty_level", 0f)
        // For example, a stored 0.35 shows as progress 35.
        binding.seekBar.progress = beautyLevel * 100
        RoomContext.roomService.setBeautyFilterLevel(beautyLevel)

        binding.seekBar.onSeekChangeListener = object : OnSeekChangeListener {

            override fun onSeeking(seekParams: SeekParams?) {
                // Null params fall back to 1.0, the full level; otherwise progress 40 gives 0.4.
                val level = (seekParams?.progress?.toFloat() ?: 1.0f) / 100
                RoomContext.roomService.setBeautyFilterLevel(level)
            }

            override fun onStartTrackingTouch() {}

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                val level = (seekBar?.progress?.toFloat() ?: 1.0f) / 100
                // Only an exact zero stops beauty. If no room context is found for
                // RoomContext.mRoomId, the call is skipped.
                if (level == 0f) {
                    NERoomKit.getInstance().getService(NERoomService::class.java)
                        .getRoomContext(RoomContext.mRoomId)?.rtcController?.stopBeauty()
                }
                // The level is saved after every release, including zero, so the next opening
                // restores the last released value.
                MMKV.defaultMMKV().putFloat("key_meeting_beauty_level", level)
            }
        }
    }

}
