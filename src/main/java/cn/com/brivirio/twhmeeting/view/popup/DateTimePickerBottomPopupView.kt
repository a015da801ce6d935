/*
 * Shows a bottom sheet with a date wheel and a time wheel, and reports the chosen instant in
 * milliseconds. Callers may call buildDateTimeList before the popup is created; otherwise onCreate
 * builds a default span of one month from the current time. Picking a date calls setTimePickRange,
 * which limits the time wheel by minTime on the first date and maxTime on the last date.
 * Confirming adds the chosen hour and minute to the selected day's midnight and passes the sum to
 * onDateTimeSelectedListener.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.utils.TimeUtil
import cn.com.brivirio.toolkit.utils.isToday
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupBottomDateTimePickerBinding
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.lxj.xpopup.core.BottomPopupView

import java.util.Calendar
import java.util.Date

@SuppressLint("ViewConstructor")
class DateTimePickerBottomPopupView(
    context: Context,
) : BottomPopupView(context) {
    private val binding: PopupBottomDateTimePickerBinding by lazy { PopupBottomDateTimePickerBinding.bind(popupImplView) }
    /**
     * Must be assigned before the popup is created, because onCreate reads it for the title.
     */
    lateinit var titleText: String
    /**
     * Holds day starts for the date wheel, except that an item equal to startTime keeps its exact
     * time. setTimePickRange reads its first and last items, so it must not be empty then.
     */
    private val dateTimeList = ArrayList<Long>()

    /**
     * 当前选中的时间
     */
    var selectedTime = 0L
    private var minTime = 0L
    private var maxTime = 0L

    var onDateTimeSelectedListener: ((Long) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bottom_date_time_picker
    }

    override fun getPopupHeight(): Int {
        return (ScreenUtil.getScreenHeight(context) * 0.36).toInt()
    }

    override fun onCreate() {
        binding.tvTitle.text = titleText
        binding.pickerDate.apply {
            if (this@DateTimePickerBottomPopupView.dateTimeList.isEmpty()) {
                val now = TimeUtil.getTimeWithIntervalTimeList(System.currentTimeMillis())
                val maxCalendar = Calendar.getInstance()
                maxCalendar.timeInMillis = now
                // 预约时间，从当前时间开始一个月内可以预约
                maxCalendar.add(Calendar.MONTH, 1)
                // Start and selected time are the same instant, so the first date keeps that exact
                // time.
                buildDateTimeList(now, maxCalendar.timeInMillis, now)
            }
            buildDateList(this@DateTimePickerBottomPopupView.dateTimeList, TimeUtil.getDayStartTime(selectedTime))
            setDateFormatter(MonthDayDateFormatter(this))
            onDateSelectedListener = {
                when {
                    // Today passes no current time; any other date keeps the hour, minute and
                    // second already on the time wheel, applied to that day's midnight.
                    it.isToday -> setTimePickRange(it, null)
                    else -> setTimePickRange(
                        TimeUtil.getDayStartTime(it),
                        TimeEntity.target(
                            binding.pickerTime.selectedHour,
                            binding.pickerTime.selectedMinute,
                            binding.pickerTime.selectedSecond
                        )
                    )
                }
            }
        }
        binding.pickerTime.apply {
            setTimeMode(0)
            hourLabelView.text = "时"
            minuteLabelView.text = "分"
            secondLabelView.text = "秒"
            // Minutes move in steps of 15, which matches the 23:45 upper limit used in
            // setTimePickRange.
            setTimeStep(1, 15, 1)
            // The first range is computed for the day of selectedTime, with the wheel starting at
            // that time of day.
            setTimePickRange(selectedTime, TimeEntity.target(Date(selectedTime)))
            setLabelText(hourLabelView)
            setLabelText(minuteLabelView)
        }
        binding.tvClose.click { dismissWith { } }
        binding.tvConfirm.click {
            dismissWith {
                // Seconds are dropped, for example 14:30 adds 14 × 3600000 + 30 × 60000 = 52200000
                // ms to midnight; selectedTime's day is used when no date is selected.
                val pickerTime = binding.pickerTime
                // 所选日期的零点加上所选的时分
                val dateTime = TimeUtil.getDayStartTime(binding.pickerDate.selectedDate ?: selectedTime) +
                        pickerTime.selectedHour * 3600000L + pickerTime.selectedMinute * 60000L
                onDateTimeSelectedListener?.invoke(dateTime)
            }
        }
    }

    /**
     * 构造时间列表
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    fun buildDateTimeList(startTime: Long, endTime: Long, selectedDate: Long) {
        // Records the bounds that setTimePickRange uses later; new entries are appended to
        // dateTimeList.
        selectedTime = selectedDate
        minTime = startTime
        maxTime = endTime
        // 计算实际结束和开始的时间
        val realEndTime = (endTime - TimeUtil.getDayStartTime(endTime)) +
                TimeUtil.getDayStartTime(startTime)
        // 以一天（毫秒）为步长
        realEndTime.rangeTo(endTime).step(86400000L).forEach {
            // realEndTime is startTime's day at endTime's clock time, so daily steps land exactly
            // on endTime. For example, start D 10:30 and end D+2 09:00 visit D 09:00, D+1 09:00
            // and D+2 09:00, which are stored as the midnights of D, D+1 and D+2.
            if (it == startTime) dateTimeList.add(it)
            else dateTimeList.add(TimeUtil.getDayStartTime(it))
        }
    }

    private fun setLabelText(view: TextView) {
        view.textSize = 15f
        view.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
        view.setTextColor(
            ResourcesCompat.getColor(
                view.resources,
                R.color.common_theme_color,
                null
            )
        )
    }

    /**
     * 设置时间选择器的最大值和最小值
     * @param date 选择的日期
     * @param currentTime 当前选中的时间
     */
    fun setTimePickRange(date: Long, currentTime: TimeEntity?) {
        // The earliest time is minTime's clock time on the first date and 00:00 on other dates.
        // The latest time is 23:45, except on the last date, where maxTime's clock time is the
        // limit. If the first and last items fall on the same day, the first-date rules win.
        val minEntity = when {
            // 如果选中第一个日期
            TimeUtil.isSameDay(
                date, dateTimeList.first()
            ) -> TimeEntity.target(Date(minTime))
            // 如果选中的是最后一个
            TimeUtil.isSameDay(date, dateTimeList.last()) -> TimeEntity.target(Date(TimeUtil.getDayStartTime(maxTime)))
            else -> TimeEntity.target(0, 0, 0)
        }
        val maxEntity = when {
            // 选中第一个日期，最晚为 23:45
            TimeUtil.isSameDay(
                date, dateTimeList.first()
            ) -> TimeEntity.target(23, 45, 0)

            TimeUtil.isSameDay(
                date, dateTimeList.last()
            ) -> TimeEntity.target(Date(maxTime))

            else -> TimeEntity.target(23, 45, 0)
        }
        binding.pickerTime.setRange(minEntity, maxEntity, currentTime)
    }
}
