/*
 * Shows a bottom sheet with a wheel of meeting durations. If no list was supplied, onCreate fills
 * a default list and builds the wheel with durationsTime preselected. Scrolling the wheel only
 * updates durationsTime. Dismissing the popup reports the current value through
 * onDurationsTimeSelectedListener, and tvSelectTime also calls onSelectMoreTimeListener after
 * dismissal.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.annotation.SuppressLint
import android.content.Context

import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.utils.TimeUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupBottomDurationsPickerBinding

import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class DurationsTimePickerPopupView(
    context: Context,
) : BottomPopupView(context) {
    private val binding: PopupBottomDurationsPickerBinding by lazy { PopupBottomDurationsPickerBinding.bind(popupImplView) }
    var durationsTimeList = ArrayList<Long>()
    // 默认 30 分钟（毫秒）
    var durationsTime: Long = 1800000L

    var onDurationsTimeSelectedListener: ((Long) -> Unit)? = null
    var onSelectMoreTimeListener: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bottom_durations_picker
    }

    override fun getMaxHeight(): Int {
        return (ScreenUtil.getScreenHeight(context) * 0.4).toInt()
    }

    override fun onCreate() {
        binding.pickerDurationsTime.apply {
            if (this@DurationsTimePickerPopupView.durationsTimeList.isEmpty()) {
                // Fills the default list and preselects 1800000 ms, which is 30 minutes.
                setTimeInterValMinute(15, 1800000L)
            }
            buildDurationsTimeList(this@DurationsTimePickerPopupView.durationsTimeList, durationsTime)
            val selectedTime = durationsTimeList.first()
            setRange(selectedTime, durationsTimeList.last(), durationsTime)
            setDateFormatter(DurationsTimeFormatter())
            // Wheel changes only update durationsTime; the value is reported when the popup is
            // dismissed.
            onDateSelectedListener = { durationsTime = it }
        }
        binding.tvSelectTime.click {
            dismissWith { onSelectMoreTimeListener?.invoke() }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal, including the one started by tvSelectTime, so both listeners
        // fire in that case.
        onDurationsTimeSelectedListener?.invoke(durationsTime)
    }

    /**
     * @param minuteInterval 以分钟为单位的时间间隔
     * @param maxMinute 默认选中的时长
     */
    fun setTimeInterValMinute(minuteInterval: Long, maxMinute: Long) {
        // The list joins two runs from TimeUtil.getDurationsTimeList: minuteInterval to 30 in
        // steps of minuteInterval, then 60 to 180 in steps of 60.
        durationsTimeList = arrayListOf<Long>().apply {
            addAll(
                TimeUtil.getDurationsTimeList(
                    minuteInterval,
                    30,
                    minuteInterval
                )
            )
            addAll(
                TimeUtil.getDurationsTimeList(
                    60,
                    180,
                    60
                )
            )
        }
        // maxMinute becomes the preselected duration, in the same unit as durationsTime.
        durationsTime = maxMinute
    }
}
