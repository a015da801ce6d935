/*
 * Enumerates the property keys by their string names; audioOff, videoOff and wbDrawable match the
 * key constants in the property objects.
 */
package cn.com.brivirio.rtclib.core.room.property

enum class PropertyKeys(val key: String) {
    KEY_HAND_UP("handsUp"),
    KEY_FOCUS("focus"),
    KEY_AUDIO_OFF("audioOff"),
    KEY_VIDEO_OFF("videoOff"),
    KEY_WB_DRAWABLE("wbDrawable")
}
