/*
 * Turns millisecond timestamps and byte counts into display strings. Dates and clock times go
 * through SimpleDateFormat, file sizes use units based on 1024, durations are given in days, hours
 * and minutes, and weekday names come from a string resource. Most functions pair a top-level form
 * with a Long extension that forwards to it. toFormatWithMillisecond picks its pattern by calling
 * isToday first.
 */
package cn.com.brivirio.toolkit.utils

import android.content.Context
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Filled from R.array.week on the first toFormatWeek call and reused after that, whatever context
 * is passed later. It is indexed by DAY_OF_WEEK minus one, so the array must hold seven entries
 * with Sunday first.
 */
var weekDays: Array<String>? = null
val defaultDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)

/**
 * 将毫秒（时间戳）转成格式文本的日期
 * @param time Long 毫秒
 * @param dateFormat SimpleDateFormat
 * @return String  格式化的日期字符串
 */
internal fun toDateFormatWithMillisecond(time: Long, dateFormat: SimpleDateFormat): String =
    dateFormat.format(Date(time))

/**
 * A separate JVM name is needed because this extension and the top-level function both compile to
 * a static method taking one long. The other JvmName extensions here follow the same rule.
 */
@JvmName("toDateFormatWithMillisecondOf")
internal fun Long.toDateFormatWithMillisecond(dateFormat: SimpleDateFormat) = toDateFormatWithMillisecond(this, dateFormat)

/**
 * 返回 xxG/xxM/xxkb/b
 * @param fileS Long
 * @return String
 */
internal fun toFormatFileSize(fileS: Long): String {
    var fileSizeString = ""
    val df = DecimalFormat("#.00")
    // Thresholds are powers of 1024, and non-zero sizes keep two decimals: 512 gives 512.00B and
    // 1536 gives 1.50KB. A negative size falls into the byte branch.
    when {
        fileS == 0L -> fileSizeString = "0B"
        fileS < 1024 -> fileSizeString = "${df.format(fileS.toDouble())}B"
        fileS < 1048576 -> fileSizeString =
            "${df.format(fileS.toDouble() / 1024)}KB"
        fileS < 1073741824 -> fileSizeString =
            "${df.format(fileS.toDouble() / 1048576)}MB"
        else -> fileSizeString =
            "${df.format(fileS.toDouble() / 1073741824)}GB"
    }
    return fileSizeString
}

@JvmName("toFormatFileSizeOf")
internal fun Long.toFormatFileSize() = toFormatFileSize(this)

/**
 * 转成 HH:mm 格式的时间
 * @param time Long
 * @return String
 */
internal fun toFormatTime(time: Long) =
    toDateFormatWithMillisecond(time, SimpleDateFormat("HH:mm", Locale.CHINA))

@JvmName("toFormatTimeOf")
internal fun Long.toFormatTime() = toFormatTime(this)

/**
 * 转成 dd:hh:mm:ss 天 小时 分 秒 格式的时间
 * @param millis Long
 * @return String
 */
internal fun toFormatTimeDuration(millis: Long): String {
    // Each unit is reduced modulo the next larger one, so 90061000 ms gives 01天 01时 01分 01秒. Days
    // are not reduced.
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
    val day = TimeUnit.MILLISECONDS.toDays(millis)
    return String.format("%02d天 %02d时 %02d分 %02d秒", day, hours, minutes, seconds)
}

/**
 * 将毫秒转成 xx天xx小时xx分钟 格式的时间
 * @param millis Long 毫秒
 * @return String  xx天xx小时xx分钟
 */
@JvmName("toFormatTimeUnitOf")
fun Long.toFormatTimeUnit() = toFormatTimeUnit(this)

/**
 * Works on the absolute value and leaves out zero units: 3660000 ms gives 1小时1分钟, 86400000 gives
 * 1天, and anything under a minute gives an empty string.
 */
fun toFormatTimeUnit(millis: Long): String {
    val DAY: Long = 24L * 60 * 60 * 1000
    val HOUR: Long = 60 * 60 * 1000
    val MIN: Long = 60 * 1000
    val SECOND: Int = 1000
    val day = abs(millis) / DAY
    val hour = (abs(millis) - day * DAY) / HOUR
    val minute = (abs(millis) - day * DAY - hour * HOUR) / MIN
    val second =
        (abs(millis) - day * SECOND * 3600 * 24 - hour * SECOND * 3600 - minute * SECOND * 60) / SECOND

    val sb = StringBuffer().apply {
        if (day > 0) {
            append(day)
            append("天")
        }
        if (hour > 0) {
            append(hour)
            append("小时")
        }
        if (minute > 0) {
            append(minute)
            append("分钟")
        }
    }
    return sb.toString()
}

/**
 * 转成 周几 格式的时间
 * @param context Context
 * @param time Long
 * @return String
 */
@JvmName("toFormatWeekOf")
internal fun Context.toFormatWeek(time: Long) = toFormatWeek(this, time)

internal fun toFormatWeek(context: Context, time: Long): String {
    if (weekDays == null) {
        weekDays = context.resources.getStringArray(R.array.week)
    }
    val instance: Calendar = Calendar.getInstance()
    instance.timeInMillis = time
    return weekDays?.get(instance.get(Calendar.DAY_OF_WEEK) - 1) ?: ""
}

/**
 * 将毫秒 转成 格式文本的日期,如果同一天的格式 HH:mm  不是同一天 :  MM-dd HH:mm:ss
 * @param time Long
 * @param dateFormat SimpleDateFormat
 * @return String
 */
internal fun toFormatWithMillisecond(
    time: Long,
    dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
): String {
    if (isToday(time)) {
        return toFormatTime(time)
    } else {
        // The current year must be read before the calendar is moved to time. A time in the same
        // year drops the year and uses MM-dd HH:mm:ss, while other years use dateFormat.
        val instance2 = Calendar.getInstance()
        val yearNow = instance2.get(Calendar.YEAR)
        instance2.timeInMillis = time
        val year = instance2.get(Calendar.YEAR)
        return if (yearNow == year) {
            toDateFormatWithMillisecond(
                time,
                SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA)
            )
        } else {
            toDateFormatWithMillisecond(
                time,
                dateFormat
            )
        }
    }
}

@JvmName("toFormatWithMillisecondOf")
internal fun Long.toFormatWithMillisecond() = toFormatWithMillisecond(this)

/**
 * 判断是否是当天
 * @param time Long
 * @return Boolean
 */
internal val Long.isToday: Boolean @JvmName("isTodayOf") get() = isToday(this)

internal fun isToday(time: Long): Boolean {
    val instance = Calendar.getInstance()
    val yearNow = instance.get(Calendar.YEAR)
    val monthNow = instance[Calendar.MONTH] + 1  // 老外从0开始算起的
    val dateNow = instance[Calendar.DATE]
    S.log("currentYear: $yearNow - currentMonth: $monthNow  - currentDay: $dateNow")
    // One Calendar is reused, so today's fields must be read before timeInMillis is changed. Both
    // sides are compared in the default time zone.
    instance.timeInMillis = time
    val year = instance.get(Calendar.YEAR)
    val month = instance[Calendar.MONTH] + 1  // 老外从0开始算起的
    val day = instance[Calendar.DATE]
    S.log("year: $year - month: $month  - day: $day")
    return yearNow == year && monthNow == month && dateNow == day
}
