/*
 * Shows meeting types as selectable rows, binding each MeetingListType's name and isSelected flag.
 * A selected row is marked selected and gets a down-arrow drawable at its right edge. Items are
 * held as Any? and cast when bound. A data binding is attached to each view holder when it is
 * created.
 */
package cn.com.brivirio.twhmeeting.view.adapter

import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.data.bean.MeetingListType

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MeetingTypeAdapter :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_meeting_type), LoadMoreModule {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // The cast throws for a null item or any type other than MeetingListType.
        val typeBean = item as MeetingListType
        holder.getView<TextView>(R.id.tv_meeting_type_name).apply {
            text = typeBean.type.typeName
            isSelected = typeBean.isSelected
            // Unselected rows pass null so that an arrow left on a recycled view is cleared.
            setCompoundDrawablesWithIntrinsicBounds(null, null, if (typeBean.isSelected) {
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.icon_theme_triangle_arrow_down,
                    null
                )
            } else null, null)
        }
    }
}
