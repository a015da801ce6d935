/*
 * Shows a list of Long values on a single number wheel and reports which value the user picks.
 * buildDurationsTimeList copies the caller's list into dateList and gives it to the wheel, with
 * the wanted entry selected. onWheelSelected uses the wheel position as an index into that same
 * dateList and passes the value to onDateSelectedListener. setRange only checks and stores a
 * start, end and selected value. It also runs once with defaults the first time the layout becomes
 * visible without bounds, but it never fills the wheel.
 */
package cn.com.brivirio.twhmeeting.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import cn.com.brivirio.toolkit.utils.TimeUtil
import cn.com.brivirio.twhmeeting.R

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView
import com.github.gzuliyujiang.wheelview.widget.WheelView

class DurationsTimeWheelLayout : BaseWheelLayout {


    /**
     * Bound in onInit; until then every ?. call on it is skipped, so the formatter and data
     * setters do nothing.
     */
    private var durationsTimeWheelView: NumberWheelView? = null

    // 存放数据
    val dateList: ArrayList<Long> = ArrayList()

    /**
     * Together with endValue, this stays null until setRange runs, and while both are null each
     * VISIBLE change applies the defaults.
     */
    private var startValue: Long? = null

    private var endValue: Long? = null
    var onDateSelectedListener: ((selectedDate: Long) -> Unit)? = null
    var selectedDate: Long? = null

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInit(context: Context) {
        durationsTimeWheelView = findViewById(R.id.wheel_picker_durations_time)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // After the first setRange both bounds are non-null, so this default is applied at most
        // once. Its start comes from TimeUtil on the current time, and its end is six hours ahead.
        if (visibility == View.VISIBLE && startValue == null && endValue == null) {
            val startTime = TimeUtil.getTimeWithIntervalTimeList(TimeEntity.now().toTimeInMillis())
            val endTime = (TimeEntity.hourOnFuture(6).toTimeInMillis())

            setRange(
                startTime, endTime, selectedDate
            )
        }
    }

    override fun onWheelSelected(view: WheelView, position: Int) {
        // The position indexes dateList, so the wheel must be showing the list set by
        // buildDurationsTimeList; post delays the callback until the current wheel event is done.
        durationsTimeWheelView?.post {
            onDateSelectedListener?.invoke(
                dateList[position]
            )
        }
    }

    override fun provideLayoutRes(): Int {
        return R.layout.wheel_picker_durations_time
    }

    override fun provideWheelViews(): List<WheelView?> {
        return listOf(durationsTimeWheelView)
    }

    fun setDateFormatter(formatter: DateFormatter?) {
        // Each wheel item arrives as a Number and is turned into a Long. When no formatter is
        // given, every item is shown as an empty string.
        durationsTimeWheelView?.setFormatter { value -> formatter?.formatter((value as Number).toLong()) ?: "" }
    }

    fun setRange(startValue: Long?, endValue: Long?, selectedDate: Long?) {
        // A null start or end gets the same defaults as the visibility path, so setRange(null,
        // null, x) matches first display.
        val startTime = startValue ?: TimeUtil.getTimeWithIntervalTimeList(TimeEntity.now().toTimeInMillis())
        val endTime = endValue ?: (TimeEntity.hourOnFuture(6).toTimeInMillis())

        // 断言开始时间小于结束时间
        if (endTime < startTime) {
            // Equal start and end pass; only an end earlier than the start is rejected.
            throw IllegalArgumentException("Ensure the start date is less than the end date")
        }

        this.startValue = startTime
        this.endValue = endTime
        this.selectedDate = selectedDate
    }

    interface DateFormatter {
        fun formatter(value: Long): String
    }

    /**
     * Shows the durations of list, with selected selected.
     */
    fun buildDurationsTimeList(list: List<Long>, selected: Long) {
        dateList.clear()
        dateList.addAll(list)
        // If selected is not in the list, indexOf gives -1, which is raised to 0. For [a, b, c]
        // with selected d, the wheel shows a selected.
        durationsTimeWheelView?.setData(dateList, dateList.indexOf(selected).coerceAtLeast(0))
    }
}
