/*
 * Builds the label for each date-wheel item. Today shows as 今天 followed by the weekday. Other days
 * use the MM月dd日 pattern followed by the weekday, for example 03月05日 and its weekday text. The
 * weekday string comes from the wheel layout's context.
 */
package cn.com.brivirio.twhmeeting.view.popup

import cn.com.brivirio.toolkit.utils.isToday
import cn.com.brivirio.toolkit.utils.toDateFormatWithMillisecond
import cn.com.brivirio.toolkit.utils.toFormatWeek
import cn.com.brivirio.twhmeeting.view.widget.MonthDayWheelLayout

import java.text.SimpleDateFormat
import java.util.Locale

class MonthDayDateFormatter(
    private val layout: MonthDayWheelLayout,
) : MonthDayWheelLayout.DateFormatter {
    override fun formatter(item: Long): String {
        return if (item.isToday) {
            buildString {
                append("今天")
                append(" ")
                append(layout.context.toFormatWeek(item))
            }
        } else {
            buildString {
                append(item.toDateFormatWithMillisecond(SimpleDateFormat("MM月dd日", Locale.CHINA)))
                append(" ")
                append(layout.context.toFormatWeek(item))
            }
        }
    }
}
