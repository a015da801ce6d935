/*
 * Picker modes whose defaultDate is captured once, when the enum first loads.
 */
package cn.com.brivirio.twhmeeting.enums

enum class DatePickerType(
    val type: Int,
    var minDate: Long = 0,
    var defaultDate: Long = 0
) {

    START_DATE(1, defaultDate = System.currentTimeMillis()),
    END_DATE(2, defaultDate = System.currentTimeMillis())
}
