/*
 * Turns each duration value on the wheel into display text through the toFormatTimeUnit extension.
 */
package cn.com.brivirio.twhmeeting.view.popup

import cn.com.brivirio.toolkit.utils.toFormatTimeUnit
import cn.com.brivirio.twhmeeting.view.widget.DurationsTimeWheelLayout

class DurationsTimeFormatter : DurationsTimeWheelLayout.DateFormatter {
    override fun formatter(item: Long): String {
        return item.toFormatTimeUnit()
    }
}
