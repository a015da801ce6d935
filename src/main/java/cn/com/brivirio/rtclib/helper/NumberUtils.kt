/*
 * Compares floats with an absolute tolerance, 1e-6 by default.
 */
package cn.com.brivirio.rtclib.helper

import kotlin.jvm.JvmStatic
import kotlin.math.abs

object NumberUtils {

    @JvmStatic
    fun isEqual(a: Float, b: Float, precision: Float = 1e-6f): Boolean {
        // compareTo counts NaN equal to NaN; the difference check covers 0f against -0f and near
        // values such as 0.1f and 0.1000005f.
        return a.compareTo(b) == 0 || abs(a - b) <= precision
    }

}
