/*
 * Lists the kinds of request (reject, audio, video, whiteboard interaction), each with a string
 * code and a Chinese description.
 */
package cn.com.brivirio.rtclib.core.room.property

enum class ApplyProperty(val value:String, val description: String) {
    APPLY_REJECT("0", "拒绝申请"),
    APPLY_AUDIO("1", "申请打开音频"),
    APPLY_VIDEO("2", "申请打开视频"),
    APPLY_WB_INTERACT("3", "申请白板互动");

    companion object
}
