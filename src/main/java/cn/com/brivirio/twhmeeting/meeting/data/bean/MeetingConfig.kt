/*
 * Holds meeting permission flags as nullable strings and turns each one into a Boolean through its
 * own check.
 */
package cn.com.brivirio.twhmeeting.meeting.data.bean

data class MeetingConfig(
    private val audio: String? = null,
    private val video: String? = null,
    /** 会中是否允许文字聊天 **/
    var chat: String? = null,
) {

    /** 是否允许开启麦克风 **/
    fun audioEnable(): Boolean {
        // Only the exact string "0" means allowed; null or any other value gives false.
        return audio == "0"
    }

    /** 是否允许开启视频 **/
    fun videoEnable(): Boolean {
        return video == "0"
    }

    /** 是否允许开启文字消息 **/
    fun chatEnable(): Boolean {
        return chat == "0"
    }
}
