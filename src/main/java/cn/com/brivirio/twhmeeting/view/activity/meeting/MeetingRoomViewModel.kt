/*
 * ViewModel for the meeting room screen that exposes LiveData streams the UI observes. Actions
 * such as switching the camera, mapping the audio output device and locking the room run here and
 * post their outcome to those streams. Role changes are forwarded to the UI only after the base
 * class has handled them.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.view.MotionEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.brivirio.rtclib.core.room.MeetingCallBackResult
import cn.com.brivirio.rtclib.core.room.callback.MeetingCallback
import cn.com.brivirio.rtclib.core.room.impl.NEMeetingRtcImpl
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.cache.SharedPref
import cn.com.brivirio.twhmeeting.enums.MeetingSoundType
import cn.com.brivirio.twhmeeting.meeting.view.BaseMeetingRoomViewModel
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class MeetingRoomViewModel : BaseMeetingRoomViewModel() {

    val memberAudioMuteLiveData = MutableLiveData<Boolean>()

    val memberVideoMuteLiveData = MutableLiveData<Boolean>()

    val tapScreenLiveData = MutableLiveData<MotionEvent>()

    val errorLiveData = MutableLiveData<String>()

    val updateMemberStateLiveData = MutableLiveData<Boolean>()

    val screenShareLiveData = MutableLiveData<NERoomMember?>()

    /**
     * Starts as speaker so observers get a value before any device is reported.
     */
    val soundTypeLiveData = MutableLiveData(MeetingSoundType.SOUND_TYPE_SPEAKER)

    // 音频采集状态变更通知
    val audioToggleLiveData = MutableLiveData<Boolean>()

    // 音量通知
    val audioVolumeLiveData = MutableLiveData<Int>()

    val _lockScreenLiveData = MutableLiveData<Boolean>(false)

    val lockRoomLiveData = MutableLiveData<Boolean>()

    val meetingConfigUpdateLiveData = MutableLiveData<Pair<Boolean, String?>>()

    val roleChangedLiveData = MutableLiveData<NERoomMember>()

    /**
     * 切换会议聊天弹幕状态通知
     */
    val switchMeetingBarrageVisibleLiveData = MutableLiveData<Boolean>()

    /**
     * Reads and writes go through the SharedPref delegate under key "meeting_control_chat",
     * defaulting to true.
     */
    var allowChat by SharedPref("meeting_control_chat", true)

    fun switchCamera() {
        viewModelScope.launch {
            // With no room context the safe calls yield null, and null is what gets logged.
            val integer = NEMeetingRtcImpl.getRoomContext()?.rtcController?.switchCamera()
            S.log("网易room组件日志 切换摄像头 $integer")
        }
    }

    fun updateSoundType(audioOutputDevice: NEAudioOutputDevice) {
        // For example, WIRED_HEADSET maps to SOUND_TYPE_WIRED_HEADSET, and any device not listed
        // falls back to speaker.
        val soundType = when (audioOutputDevice) {
            NEAudioOutputDevice.SPEAKER_PHONE -> MeetingSoundType.SOUND_TYPE_SPEAKER
            NEAudioOutputDevice.WIRED_HEADSET -> MeetingSoundType.SOUND_TYPE_WIRED_HEADSET
            NEAudioOutputDevice.EARPIECE -> MeetingSoundType.SOUND_TYPE_EARPIECE
            NEAudioOutputDevice.BLUETOOTH_HEADSET -> MeetingSoundType.SOUND_TYPE_BLUETOOTH_HEADSET
            else -> MeetingSoundType.SOUND_TYPE_SPEAKER
        }
        // Setting value directly means callers must be on the main thread.
        soundTypeLiveData.value = soundType
    }

    var meetingNum: String? = ""

    override fun changeMemberRole(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole) {
        super.changeMemberRole(member, oldRole, newRole)
        // Posted after super so the base class finishes its handling first.
        roleChangedLiveData.value = member
    }

    /**
     * 锁定或解锁会议，结果以房间的锁定状态通知界面
     */
    fun lockRoom(lock: Boolean) {
        viewModelScope.launch {
            // Without a room context nothing is posted, not even the lock state.
            val roomContext = RoomContext.getNERoomContext() ?: return@launch
            // The continuation is handed to MeetingCallback, and the coroutine stays suspended
            // until it is resumed.
            val result = suspendCancellableCoroutine<MeetingCallBackResult<Unit>> {
                if (lock) roomContext.lockRoom(MeetingCallback("lockRoom", it))
                else roomContext.unlockRoom(MeetingCallback("unlockRoom", it))
            }
            if (!result.isSuccess) errorLiveData.value = result.message ?: "操作失败"
            // Posted after both success and failure, so the UI shows the room's actual lock state
            // rather than the requested one.
            lockRoomLiveData.value = RoomContext.roomService.isRoomLocked()
        }
    }
}
