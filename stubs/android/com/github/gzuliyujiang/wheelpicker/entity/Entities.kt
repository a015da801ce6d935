// Stand-in for AndroidPicker WheelPicker (not served by any registry): a day (at midnight) and an instant, as the pickers take them.
package com.github.gzuliyujiang.wheelpicker.entity

import java.util.Calendar
import java.util.Date

class DateEntity private constructor(private val millis: Long) {
    fun toTimeInMillis() = millis

    companion object {
        @JvmStatic
        fun today() = on(Calendar.getInstance())

        @JvmStatic
        fun monthOnFuture(months: Int) = on(Calendar.getInstance().apply { add(Calendar.MONTH, months) })

        @JvmStatic
        fun yearOnFuture(years: Int) = on(Calendar.getInstance().apply { add(Calendar.YEAR, years) })

        private fun on(day: Calendar): DateEntity {
            for (field in intArrayOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND)) {
                day.set(field, 0)
            }
            return DateEntity(day.timeInMillis)
        }
    }
}

/** An instant; the time pickers use its hour, minute and second. */
class TimeEntity private constructor(private val millis: Long) {
    private val calendar get() = Calendar.getInstance().apply { timeInMillis = millis }
    internal val hour get() = calendar.get(Calendar.HOUR_OF_DAY)
    internal val minute get() = calendar.get(Calendar.MINUTE)
    internal val second get() = calendar.get(Calendar.SECOND)

    fun toTimeInMillis() = millis

    companion object {
        @JvmStatic
        fun now() = TimeEntity(System.currentTimeMillis())

        @JvmStatic
        fun hourOnFuture(hours: Int) = TimeEntity(System.currentTimeMillis() + hours * 3_600_000L)

        /** Today at the given time. */
        @JvmStatic
        fun target(hour: Int, minute: Int, second: Int) = TimeEntity(Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, second)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis)

        @JvmStatic
        fun target(date: Date) = TimeEntity(date.time)
    }
}
