// Stand-in for AndroidPicker WheelPicker (not served by any registry): layouts of wheels, and the hour/minute/second picker built on them.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView
import com.github.gzuliyujiang.wheelview.widget.WheelView

/**
 * Inflates provideLayoutRes() into itself (a horizontal row), then calls onInit and passes every
 * selection on the wheels of provideWheelViews() to onWheelSelected.
 */
abstract class BaseWheelLayout : LinearLayout {
    constructor(context: Context?) : super(context) { setUp() }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { setUp() }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { setUp() }

    private fun setUp() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        if (provideLayoutRes() != 0) View.inflate(context, provideLayoutRes(), this)
        onInit(context)
        provideWheelViews().forEach { it?.onSelected = { view, position -> onWheelSelected(view, position) } }
    }

    protected open fun provideLayoutRes(): Int = 0
    protected open fun onInit(context: Context) {}
    protected abstract fun provideWheelViews(): List<WheelView?>
    open fun onWheelSelected(view: WheelView, position: Int) {}
}

/** Time mode 0 shows hours and minutes; any other mode adds seconds. */
class TimeWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseWheelLayout(context, attrs) {
    lateinit var hourLabelView: TextView
        private set
    lateinit var minuteLabelView: TextView
        private set
    lateinit var secondLabelView: TextView
        private set
    private lateinit var hourWheel: NumberWheelView
    private lateinit var minuteWheel: NumberWheelView
    private lateinit var secondWheel: NumberWheelView
    private var steps = intArrayOf(1, 1, 1)
    private var start: TimeEntity? = null
    private var end: TimeEntity? = null

    val selectedHour get() = hourWheel.currentItem as? Int ?: 0
    val selectedMinute get() = minuteWheel.currentItem as? Int ?: 0
    val selectedSecond get() = secondWheel.currentItem as? Int ?: 0

    init {
        setRange(null, null, null)
    }

    override fun onInit(context: Context) {
        hourWheel = wheel()
        hourLabelView = label()
        minuteWheel = wheel()
        minuteLabelView = label()
        secondWheel = wheel()
        secondLabelView = label()
    }

    private fun wheel() = NumberWheelView(context).also {
        it.setFormatter { item -> "%02d".format(item) }
        addView(it)
    }

    private fun label() = TextView(context).also { addView(it) }

    override fun provideWheelViews(): List<WheelView?> = listOf(hourWheel, minuteWheel, secondWheel)

    /**
     * This only hides or shows the seconds wheel; the library's 12-hour modes get no 12-hour clock
     * here and are treated like any other non-zero mode.
     */
    fun setTimeMode(mode: Int) {
        val visibility = if (mode == 0) View.GONE else View.VISIBLE
        secondWheel.visibility = visibility
        secondLabelView.visibility = visibility
    }

    fun setTimeStep(hourStep: Int, minuteStep: Int, secondStep: Int) {
        steps = intArrayOf(hourStep, minuteStep, secondStep).map { it.coerceAtLeast(1) }.toIntArray()
        fill(hourWheel, values(start?.hour ?: 0, end?.hour ?: 23, steps[0]), selectedHour)
        fillMinutes(selectedMinute)
    }

    fun setRange(startValue: TimeEntity?, endValue: TimeEntity?, defaultValue: TimeEntity?) {
        start = startValue
        end = endValue
        fill(hourWheel, values(start?.hour ?: 0, end?.hour ?: 23, steps[0]), defaultValue?.hour ?: -1)
        fillMinutes(defaultValue?.minute ?: -1, defaultValue?.second ?: -1)
    }

    override fun onWheelSelected(view: WheelView, position: Int) {
        if (view === hourWheel) fillMinutes(selectedMinute, selectedSecond)
        if (view === minuteWheel) fillSeconds(selectedSecond)
    }

    private fun fillMinutes(minute: Int, second: Int = selectedSecond) {
        val h = selectedHour
        val low = if (h == start?.hour) start!!.minute else 0
        val high = if (h == end?.hour) end!!.minute else 59
        fill(minuteWheel, values(low, high, steps[1]), minute)
        fillSeconds(second)
    }

    private fun fillSeconds(second: Int) {
        val atStart = selectedHour == start?.hour && selectedMinute == start?.minute
        val atEnd = selectedHour == end?.hour && selectedMinute == end?.minute
        fill(secondWheel, values(if (atStart) start!!.second else 0, if (atEnd) end!!.second else 59, steps[2]), second)
    }

    /** The multiples of step from low to high; just low when there is none. */
    private fun values(low: Int, high: Int, step: Int) =
        (low..high).filter { it % step == 0 }.ifEmpty { listOf(low) }

    private fun fill(wheel: WheelView, values: List<Int>, selected: Int) {
        wheel.setData(values, values.indexOf(selected).coerceAtLeast(0))
    }
}
