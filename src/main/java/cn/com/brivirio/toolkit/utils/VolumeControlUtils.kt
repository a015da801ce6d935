/*
 * Gets the audio service from the context and returns a pair for the given stream type: its
 * current volume first and its maximum volume second.
 */
package cn.com.brivirio.toolkit.utils

import android.content.Context
import android.media.AudioManager

/**
 * 音量信息
 */
object VolumeControlUtils {

    /** The stream's current and maximum volume. */
    fun getCurrentVolumeInfo(context: Context, streamType: Int): Pair<Int, Int> {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getStreamVolume(streamType) to audioManager.getStreamMaxVolume(streamType)
    }
}
