/*
 * Shows a list of day timestamps on a single wheel and records the day the user picks.
 * buildDateList copies the list into dateList and derives the range from its first and last
 * entries. It then selects the entry that falls on the same day as selectedDate. A wheel selection
 * reads dateList at that position, stores it in selectedDate and passes it to
 * onDateSelectedListener on a posted callback. The first time the layout becomes visible with no
 * range, the range defaults to today through one month ahead, with today selected when nothing was
 * chosen.
 */
package cn.com.brivirio.twhmeeting.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import cn.com.brivirio.toolkit.utils.TimeUtil
import cn.com.brivirio.twhmeeting.R

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView
import com.github.gzuliyujiang.wheelview.widget.WheelView

class MonthDayWheelLayout : BaseWheelLayout {


    private var monthDayWheelView: NumberWheelView? = null

    // 存放数据
    val dateList: ArrayList<Long> = ArrayList()

    /**
     * Null until setRange runs; it is only read to decide whether the visibility default still
     * applies.
     */
    private var startValue: Long? = null

    private var endValue: Long? = null
    var onDateSelectedListener: ((selectedDate: Long) -> Unit)? = null
    var selectedDate: Long? = null

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInit(context: Context) {
        monthDayWheelView = findViewById(R.id.wheel_picker_month_day)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This runs only while both bounds are null. Once buildDateList has run, they are set and
        // this default is skipped.
        if (visibility == View.VISIBLE && startValue == null && endValue == null) {
            setRange(
                DateEntity.today().toTimeInMillis(),
                (DateEntity.monthOnFuture(1).toTimeInMillis()),
                selectedDate ?: DateEntity.today().toTimeInMillis()
            )
        }
    }

    override fun onWheelSelected(view: WheelView, position: Int) {
        monthDayWheelView?.post {
            onDateSelectedListener?.invoke(
                dateList[position].also { selectedDate = it }
            )
        }
    }

    override fun provideLayoutRes(): Int {
        return R.layout.wheel_picker_month_day
    }

    override fun provideWheelViews(): List<WheelView?> {
        return listOf(monthDayWheelView)
    }

    fun setDateFormatter(formatter: DateFormatter?) {
        monthDayWheelView?.setFormatter { value -> formatter?.formatter((value as Number).toLong()) ?: "" }
    }


    interface DateFormatter {
        fun formatter(value: Long): String
    }

    /**
     * Shows the days of list, with the day of selectedDate selected.
     */
    fun buildDateList(list: List<Long>, selectedDate: Long) {
        dateList.clear()
        dateList.addAll(list)
        // The list must not end earlier than it starts, or setRange throws. An empty list gets
        // today through thirty years ahead as its range.
        setRange(list.firstOrNull(), list.lastOrNull(), selectedDate)
        // Days are matched by TimeUtil.isSameDay rather than equality, so any time within the
        // chosen day selects that entry. With no match the index -1 becomes 0, the first entry.
        monthDayWheelView?.setData(dateList, dateList.indexOfFirst { TimeUtil.isSameDay(it, selectedDate) }.coerceAtLeast(0))
    }

    private fun setRange(startValue: Long?, endValue: Long?, selectedDate: Long?) {
        val startTime = startValue ?: DateEntity.today().toTimeInMillis()
        // The default end here is thirty years ahead, while the visibility path passes one month
        // ahead explicitly.
        val endTime = endValue ?: (DateEntity.yearOnFuture(30).toTimeInMillis())

        // 断言开始时间小于结束时间
        if (endTime < startTime) {
            // Only an end earlier than the start is rejected; a one-day list, where first equals
            // last, passes.
            throw IllegalArgumentException("Ensure the start date is less than the end date")
        }

        this.startValue = startTime
        this.endValue = endTime
        this.selectedDate = selectedDate
    }
}
