/*
 * Renders meetings grouped by day in a grouped RecyclerView. Each MeetingGroupWrapper becomes a
 * header with weekday and start-time text, followed by one card per entry in its meetingRows, and
 * there are no footers. Child binding uses queryType to hide the status label for history queries.
 * It also shapes each card's corners and divider by position, so that a group reads as one rounded
 * block.
 */
package cn.com.brivirio.twhmeeting.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.toolkit.utils.toFormatTime
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.MeetingGroupWrapper
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingQueryType

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView

class MeetingGroupAdapter(val context: Context, val queryType: MeetingQueryType) :
    GroupedRecyclerViewAdapter(context) {

    /**
     * Assigning a new list swaps the reference and refreshes everything; adding to or removing
     * from the current list in place does not notify the view.
     */
    var meetingGroupList: MutableList<MeetingGroupWrapper> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Forwards to the base adapter's child click registration under a meeting-specific name.
     */
    fun setOnMeetingChildClickListener(listener: OnChildClickListener) = setOnChildClickListener(listener)

    override fun getGroupCount(): Int {
        return meetingGroupList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group's child count is the size of its meetingRows, so groupPosition must be inside
        // meetingGroupList.
        return meetingGroupList[groupPosition].meetingRows.size
    }

    override fun hasHeader(): Boolean {
        return true
    }

    /**
     * Footers are switched off, which is why getFooterLayout returns 0 and onBindFooterViewHolder
     * is empty.
     */
    override fun hasFooter(): Boolean {
        return false
    }

    override fun getHeaderLayout(): Int {
        return R.layout.item_meeting_group_header
    }

    override fun getFooterLayout(): Int {
        return 0
    }

    override fun getChildLayout(): Int {
        return R.layout.item_child_meeting
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        // A groupPosition beyond the current list leaves the header's text as it was instead of
        // indexing out of range.
        if (groupPosition < meetingGroupList.size) {
            val meetingGroup = meetingGroupList[groupPosition]
            holder.setText(R.id.tv_meeting_title, meetingGroup.weekDay)
            holder.setText(R.id.tv_meeting_sub_title, meetingGroup.startTimeStr)
        }

    }

    override fun onBindFooterViewHolder() {

    }

    override fun onBindChildViewHolder(
        holder: BaseViewHolder,
        groupPosition: Int,
        childPosition: Int
    ) {
        val meetingGroupWrapper = meetingGroupList[groupPosition]
        // Each row is cast to MeetingItem, so any other element type in meetingRows throws a
        // ClassCastException here.
        val meeting = meetingGroupWrapper.meetingRows[childPosition] as MeetingItem
        holder.get<AppCompatTextView>(R.id.tv_meeting_name)
            ?.apply {
                isSelected = true
                text = meeting.subject
            }
        holder.get<ShapeTextView>(R.id.tv_meeting_label)?.apply {
            // Only the first label is shown, as text and as solid background color, and the label
            // view is hidden when the list is null or empty.
            if (meeting.meetingLabelList != null && meeting.meetingLabelList!!.isNotEmpty()) {
                visibility = View.VISIBLE
                visibility =
                    if (meeting.meetingLabelList?.isNotEmpty() == true) View.VISIBLE else View.GONE
                text = meeting.meetingLabelList?.first()?.name
                shapeDrawableBuilder.apply {
                    solidColor = Color.parseColor(meeting.meetingLabelList?.first()?.color)
                    // Gradient colors are cleared so the background is drawn from the solid color
                    // set just above.
                    solidGradientColors = null
                }.intoBackground()
            } else {
                visibility = View.GONE
            }
        }
        holder.setText(R.id.tv_meeting_mode, meeting.meetingModeName)
        holder.setText(R.id.tv_meeting_id, "会议号：${meeting.meetingNumFormat}")
        // Shows the reserved slot as "start-end", each end formatted by toFormatTime.
        holder.setText(
            R.id.tv_meeting_time,
            "${toFormatTime(meeting.reserveStartTime)}-${
                toFormatTime(meeting.reserveEndTime)
            }"
        )
        // Only history queries hide the status, while its text and color are still set below for
        // every query type.
        holder.get<View>(R.id.tv_meeting_status)?.visibility =
            if (queryType != MeetingQueryType.MEETING_QUERY_TYPE_HISTORY) View.VISIBLE else View.GONE
        holder.setText(R.id.tv_meeting_status, meeting.state?.description)
        holder.get<TextView>(R.id.tv_meeting_status)
            ?.setTextColor(meeting.state?.textColor!!)


        val dividerLine = holder.get<View>(R.id.divider_line)
        val rootView = holder.get<ShapeConstraintLayout>(R.id.item_root_view)
        // The single-row case is checked first so that such a card gets all four corners rounded
        // rather than the top-only style. Example for a group of three: child 0 has rounded top
        // corners and a divider, child 1 is square with a divider, and child 2 has rounded bottom
        // corners and no divider.
        when {
            meetingGroupWrapper.meetingRows.size == 1 -> {
                dividerLine?.visibility = View.GONE
                rootView?.shapeDrawableBuilder?.apply {
                    setTopLeftRadius(context.resources.getDimension(R.dimen.dp_8))
                    setTopRightRadius(context.resources.getDimension(R.dimen.dp_8))
                    setBottomLeftRadius(context.resources.getDimension(R.dimen.dp_8))
                    setBottomRightRadius(context.resources.getDimension(R.dimen.dp_8))
                }?.intoBackground()
            }
            childPosition == 0 -> {
                dividerLine?.visibility = View.VISIBLE
                rootView?.shapeDrawableBuilder?.apply {
                    // Corners are zeroed explicitly because a recycled view can still carry radii
                    // from the position it showed before.
                    mBottomLeftRadius = 0f
                    mBottomRightRadius = 0f
                    setTopLeftRadius(context.resources.getDimension(R.dimen.dp_8))
                    setTopRightRadius(context.resources.getDimension(R.dimen.dp_8))
                }?.intoBackground()
            }
            childPosition == meetingGroupWrapper.meetingRows.size - 1 -> {
                dividerLine?.visibility = View.GONE
                rootView?.shapeDrawableBuilder?.apply {
                    setBottomLeftRadius(context.resources.getDimension(R.dimen.dp_8))
                    setBottomRightRadius(context.resources.getDimension(R.dimen.dp_8))
                    mTopLeftRadius = 0f
                    mTopRightRadius = 0f
                }?.intoBackground()
            }
            else -> {
                dividerLine?.visibility = View.VISIBLE
                rootView?.shapeDrawableBuilder?.apply {
                    mTopLeftRadius = 0f
                    mTopRightRadius = 0f
                    mBottomLeftRadius = 0f
                    mBottomRightRadius = 0f
                }?.intoBackground()
            }
        }
    }

    /**
     * Inflates the empty-state layout with group as layout parent but not attached, leaving
     * attachment to the adapter.
     */
    override fun getEmptyView(group: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.status_empty_view, group, false)
    }
}
