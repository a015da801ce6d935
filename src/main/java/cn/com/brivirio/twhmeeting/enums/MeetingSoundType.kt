/*
 * Maps each audio output route, from wired and Bluetooth headsets to earpiece and speaker, onto
 * its icon drawable.
 */
package cn.com.brivirio.twhmeeting.enums

import cn.com.brivirio.twhmeeting.R

/**
 * 音频类型
 */
enum class MeetingSoundType(val iconResource: Int) {
    SOUND_TYPE_WIRED_HEADSET(R.drawable.icon_meeting_earphone),
    SOUND_TYPE_BLUETOOTH_HEADSET(R.drawable.icon_meeting_bluetooth_earhpone),
    SOUND_TYPE_EARPIECE(R.drawable.icon_meeting_earpiece),
    SOUND_TYPE_SPEAKER(R.drawable.icon_meeting_speaker)
}
