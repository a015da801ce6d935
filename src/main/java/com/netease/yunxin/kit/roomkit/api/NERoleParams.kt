/*
 * Groups a role's video, audio and screen-share parameters; each may be null.
 */
package com.netease.yunxin.kit.roomkit.api

data class NERoleParams(
    val video: NERoleVideoParams?,
    val audio: NERoleAudioParams?,
    val screen: NERoleScreenParams?
)
