/*
 * RecyclerView adapter that fills one item_reserve_meeting row per MeetingItem. BaseQuickAdapter
 * calls onItemViewHolderCreated once for each new holder, which attaches data binding to its item
 * view. It calls convert each time a row is bound to an item.
 */
package cn.com.brivirio.twhmeeting.view.adapter

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.toolkit.utils.toFormatTime
import cn.com.brivirio.twhmeeting.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ReserveMeetingAdapter : BaseQuickAdapter<MeetingItem, BaseViewHolder>(
    R.layout.item_reserve_meeting
) {

    override fun convert(holder: BaseViewHolder, item: MeetingItem) {
        // A null week day or start date shows as empty text, and the time cell joins the formatted
        // reserve start and end times with a hyphen.
        holder.setText(R.id.tv_meeting_name, item.subject)
            .setText(R.id.tv_meeting_week, item.weekDay ?: "")
            .setText(R.id.tv_meeting_date, item.startTimeStr ?: "")
            .setText(R.id.tv_meeting_id, item.meetingNumFormat)
            .setText(
                R.id.tv_meeting_time,
                "${item.reserveStartTime.toFormatTime()}-${
                    item.reserveEndTime.toFormatTime()
                }"
            )
            .setText(R.id.tv_meeting_status, item.state?.description)
            .setTextColor(
                R.id.tv_meeting_status, item.state?.textColor
                    ?: ResourcesCompat.getColor(
                        context.resources,
                        R.color.twh_text_normal,
                        null
                    )
            )
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

}
