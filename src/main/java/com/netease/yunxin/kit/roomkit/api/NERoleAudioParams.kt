package com.netease.yunxin.kit.roomkit.api

/**
 * 角色的音频参数
 * @param profile 音频属性
 * @param scenario 音频场景
 */
data class NERoleAudioParams(
    val profile: String,
    val scenario: String
)
