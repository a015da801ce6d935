/*
 * String constants for the videoOff property key and the values it can be set to.
 */
package cn.com.brivirio.rtclib.core.room.property

object VideoControlProperty {
    const val key = "videoOff"

    const val disable = "disable"

    const val offAllowSelfOn = "offAllowSelfOn"

    const val offNotAllowSelfOn = "offNotAllowSelfOn"

}
