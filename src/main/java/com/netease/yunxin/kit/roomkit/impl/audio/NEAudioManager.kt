/*
 * Declares music playback control keyed by an integer audio ID. A call starts playback from a
 * nullable parameter object, and later calls pause, resume, seek, stop or set local and published
 * volume for that ID. Per-ID observers report start, progress and completion.
 */
package com.netease.yunxin.kit.roomkit.impl.audio

interface NEAudioManager {
  interface NEMusicPlayObserver {

    fun onStart(id: Int, errCode: Int)

    fun onPlayProgress(id: Int, current: Long, total: Long)

    fun onComplete(id: Int, errCode: Int)
  }

  fun startPlayMusic(param: NEAudioMusicParam?): Boolean

  fun resumePlayMusic(id: Int)

  /**
   * 暂停播放音频
   * @param id    音频ID
   */
  fun pausePlayMusic(id: Int)

  /**
   * 停止播放音频
   * @param id    音频ID
   */
  fun stopPlayMusic(id: Int)

  fun setMusicObserver(id: Int, observer: NEMusicPlayObserver)

  fun seekMusicToPosInMS(id: Int, pts: Int)

  fun setMusicPlayoutVolume(id: Int, volume: Int)

  fun setMusicPublishVolume(id: Int, volume: Int)
}
