/*
 * Formats number strings by inserting hyphens at indices chosen per NumberType. For MEETING the
 * indices are fixed by string length; for other types they come from the type's interceptor array.
 */
package cn.com.brivirio.toolkit.utils

import cn.com.brivirio.toolkit.enums.NumberType

/**
 * @description 按号码类型在指定位置插入分隔符 "-"
 */
@JvmName("insertDelimiterOf")
fun String.insertDelimiter(type: NumberType) = insertDelimiter(this, type)

fun insertDelimiter(str: String, type: NumberType): String {
    if (str.isEmpty()) {
        return str
    }

    // 获取插入点的索引
    val interceptors = when (type) {
        NumberType.MEETING -> {
            when (str.length) {
                5 -> intArrayOf(2)
                6 -> intArrayOf(3)
                7 -> intArrayOf(3)
                8 -> intArrayOf(4)
                9 -> intArrayOf(3, 7)
                10 -> intArrayOf(3, 7)
                11 -> intArrayOf(3, 8)
                else -> intArrayOf()
            }
        }
        else -> type.interceptor
    }
    // 逐个插入分隔符
    val sb = StringBuilder(str)
    // Indices apply to the growing string, so later ones count the hyphens already inserted: the
    // 9-character MEETING number 123456789 becomes 123-456789, then 123-456-789. An index at or
    // past the end is skipped.
    interceptors.forEach { interceptor ->
        if (sb.length > interceptor) {
            sb.insert(interceptor, "-")
        }
    }
    return sb.toString()
}
