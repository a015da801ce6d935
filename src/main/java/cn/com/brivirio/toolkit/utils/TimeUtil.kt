/*
 * Computes day boundaries and time slots from millisecond timestamps in the default time zone.
 * getDayStartTime gives local midnight, which getTimeWithIntervalTimeList uses to build the day's
 * quarter-hour slots and the next day's start. getDurationsTimeList builds evenly spaced
 * durations, and isSameDay compares calendar dates.
 */
package cn.com.brivirio.toolkit.utils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object TimeUtil {
    private val dataFormat = SimpleDateFormat("MM-dd", Locale.CHINA)
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)

    /**
     * 获取当天00:00点的时间戳
     * @param currentTimeMillis Long
     * @return Long
     */
    fun getDayStartTime(currentTimeMillis: Long): Long {
        val dayMills = 24 * 60 * 60 * 1000
        // Adding the zone's raw offset and taking the remainder by one day gives the milliseconds
        // since local midnight. Subtracting them from the timestamp leaves that midnight.
        val dayStart = currentTimeMillis - (currentTimeMillis + TimeZone.getDefault().rawOffset) % (dayMills)
        return dayStart // 当前时间戳当天的开始时间戳
    }

    /**
     * 按间隔分钟数生成时长列表（毫秒）
     * @param stepMinutes Long 间隔分钟数
     * @param durEndTime Long
     * @param durBeforeMinutes Long
     * @return ArrayList<Long>
     */
    fun getDurationsTimeList(stepMinutes: Long, durEndTime: Long, durBeforeMinutes: Long) =
        ArrayList<Long>().apply {
            clear()
            // i runs from 0 up to durEndTime in steps of stepMinutes, and each value is shifted by
            // durBeforeMinutes. Step 15, end 60 and before 30 give 30, 45, 60 and 75 minutes in
            // ms. A non-positive step throws IllegalArgumentException.
            for (i in 0 until durEndTime step stepMinutes) {
                val millis = durBeforeMinutes * 60 * 1000 + i * 60 * 1000
                add(millis)
            }
        }

    /**
     * 获取不早于当前时间的最近一个15分钟整点的时间戳
     * @param currentTimeMillis Long
     * @return Long
     */
    fun getTimeWithIntervalTimeList(currentTimeMillis: Long): Long {
        val intervalTimeList = ArrayList<Long>().apply {
            clear()
            // 获取当前时间的当天开始的时间戳
            val dayStart = getDayStartTime(currentTimeMillis)
            // 获取所有可选的时间戳，每15分钟分割一次 一天 24 小时
            for (i in 0 until 24 * 60) {
                // Every fifteenth minute yields one slot, 96 in ascending order from local
                // midnight, so the sort keeps that order.
                if (i % 15 == 0) {
                    add(dayStart + (i) * 60 * 1000)
                }
            }
        }

        intervalTimeList.sort()

        // 获取不小于当前时间的 所有可选的时间戳
        val orderTimeList = intervalTimeList.filter { timeMillis ->
            timeMillis >= currentTimeMillis
        }

        // 获取距离现在时间最近的一条
        val timeMillis = orderTimeList.firstOrNull()

        // 第二天开始时间的时间戳
        val timeSecond by lazy {
            val instanceSecond = Calendar.getInstance()
            instanceSecond.timeInMillis = currentTimeMillis
            instanceSecond.add(Calendar.DAY_OF_MONTH, 1)
            getDayStartTime(instanceSecond.timeInMillis)
        }

        // A slot equal to the current time counts, and only when no slot remains, after 23:45, is
        // the lazy next-day start computed. So 10:07 gives 10:15, 10:15 gives itself, and 23:50
        // gives the next midnight.
        val nearestTime = timeMillis ?: timeSecond
        return nearestTime
    }


    /**
     * 两个时间日期，是否是同一天
     * @param data1 Long?
     * @param data2 Long?
     * @return Boolean
     */
    fun isSameDay(data1: Long?, data2: Long?) = data1?.let {
        data2?.let {
            val instance = Calendar.getInstance()
            instance.timeInMillis = data1
            val year1 = instance.get(Calendar.YEAR)
            val month1 = instance[Calendar.MONTH] + 1  // 老外从0开始算起的
            val day1 = instance[Calendar.DATE]

            val instance2 = Calendar.getInstance()
            instance2.timeInMillis = data2
            val year2 = instance2.get(Calendar.YEAR)
            val month2 = instance2[Calendar.MONTH] + 1  // 老外从0开始算起的
            val day2 = instance2[Calendar.DATE]

            year1 == year2 && month1 == month2 && day1 == day2
        }
    } ?: false
}
