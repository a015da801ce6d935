/*
 * Room-level enums, plus a mutable holder for a video frame's size, rotation, format, timestamp
 * and either byte data or a texture id with its matrix.
 */
package com.netease.yunxin.kit.roomkit.api

import java.util.Locale

/** The language of the server's texts; AUTOMATIC follows the system. */
enum class NERoomLanguage(val locale: Locale) {
    /**
     * Locale.ROOT stands for no specific language.
     */
    AUTOMATIC(Locale.ROOT),
    CHINESE(Locale.CHINESE),
    ENGLISH(Locale.ENGLISH),
}

/**
 * COMMUNICATION is the only profile, and its value is 0.
 */
enum class NERoomProfile(val value: Int) { COMMUNICATION(0) }

/** The engine's beauty effects, in the engine's order. */
enum class NERoomBeautyEffectType

enum class NEChatroomMemberQueryType { GUEST_ASC, GUEST_DESC, NORMAL, ONLINE_NORMAL }

/** A raw video frame, pushed to or received from the RTC engine. */
class NERoomVideoFrame {
    enum class Format { I420, NV21, RGBA, TEXTURE_RGB, TEXTURE_OES }

    var width = 0
    var height = 0
    var rotation = 0
    var format: Format? = null
    var timeStamp = 0L
    var data: ByteArray? = null
    var textureId = 0
    var transformMatrix: FloatArray? = null
}
