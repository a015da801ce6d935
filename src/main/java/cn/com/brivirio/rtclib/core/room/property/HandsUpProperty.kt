/*
 * Holds the hands-up property key with its raised ("1") and rejected ("0") values.
 */
package cn.com.brivirio.rtclib.core.room.property

/**
 * @desc   举手属性
 */
object HandsUpProperty {

    @JvmField
    val key: String = "handsUp"
    @JvmField
    val up: String = "1"
    @JvmField
    val reject: String = "0"
}
