/*
 * Constants for the wbDrawable property key and its drawable value "1".
 */
package cn.com.brivirio.rtclib.core.room.property

object WhiteboardDrawableProperty {
    const val key = "wbDrawable"

    const val drawable = "1"
}
