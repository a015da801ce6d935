/*
 * Tells DiffUtil how to compare meeting action bar options. Identity is the option type, and a row
 * counts as changed when its name, icon, parameter values or selection differ.
 */
package cn.com.brivirio.twhmeeting.view.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOption

class MeetingActionBarDiffCallback : DiffUtil.ItemCallback<Any?>() {
    /**
     * Both items are cast without a check, so any list entry that is not a MeetingActionBarOption
     * throws ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldOption = oldItem as MeetingActionBarOption
        val newOption = newItem as MeetingActionBarOption
        return oldOption.optionType == newOption.optionType
    }

    /**
     * All four checks must hold for a row to be left as it is.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldOption = oldItem as MeetingActionBarOption
        val newOption = newItem as MeetingActionBarOption

        return oldOption.optionType.optionName == newOption.optionType.optionName &&
                oldOption.optionType.optionIcon == newOption.optionType.optionIcon &&
                oldOption.params.values == newOption.params.values &&
                oldOption.isSelected == newOption.isSelected
    }
}
