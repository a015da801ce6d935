/*
 * Holds the sixteen lowercase hex digits, position i holding value i.
 */
package com.pelritra.mqttkit.net

object MQTTDigestUtil {
    @JvmField
    val HEX_DIGITS = "0123456789abcdef".toCharArray()
}
