/*
 * Logs each audio device as it is attached or detached and adds every attached device's product
 * name to the shared AudioDeviceManager set; the removal callback only logs and leaves that set
 * unchanged.
 */
package cn.com.brivirio.toolkit.media

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo

import cn.com.brivirio.toolkit.S

class AudioDeviceCallbackImpl: AudioDeviceCallback() {

    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
        super.onAudioDevicesAdded(addedDevices)
        addedDevices?.forEach {
            S.log("音频管理器 Added ${it.productName}")
            AudioDeviceManager.audioDevice.add(it.productName)
        }
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
        super.onAudioDevicesRemoved(removedDevices)
        removedDevices?.forEach {
            S.log("音频管理器 Removed ${it.productName}")
        }
    }
}
