/*
 * String constants for the audioOff property key and the values it can be set to.
 */
package cn.com.brivirio.rtclib.core.room.property

object AudioControlProperty {
    const val key = "audioOff"

    const val disable = "disable"

    const val offAllowSelfOn = "offAllowSelfOn"

    const val offNotAllowSelfOn = "offNotAllowSelfOn"
}
