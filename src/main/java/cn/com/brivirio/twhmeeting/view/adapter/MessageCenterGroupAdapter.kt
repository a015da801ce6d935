package cn.com.brivirio.twhmeeting.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.message.data.MessageGroupWrapper
import cn.com.brivirio.twhmeeting.message.data.bean.MessageItem

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder

/**
 * Messages are grouped under one header per group showing its createTime, with no footers.
 */
class MessageCenterGroupAdapter(val context: Context) :
    GroupedRecyclerViewAdapter(context) {

    var messageGroupList: MutableList<MessageGroupWrapper> = mutableListOf()

    override fun getGroupCount(): Int {
        return messageGroupList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return messageGroupList[groupPosition].messageRows.size
    }

    override fun hasHeader(): Boolean {
        return true
    }

    override fun hasFooter(): Boolean {
        return false
    }

    override fun getHeaderLayout(): Int {
        return R.layout.item_message_group_header
    }

    override fun getFooterLayout(): Int {
        return 0
    }

    override fun getChildLayout(): Int {
        return R.layout.item_child_message
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        // A header position past the end of the list is skipped instead of throwing.
        if (groupPosition < messageGroupList.size) {
            val messageGroup = messageGroupList[groupPosition]
            holder.setText(R.id.tv_message_title, messageGroup.createTime)
        }

    }

    override fun onBindFooterViewHolder() {

    }

    override fun onBindChildViewHolder(
        holder: BaseViewHolder,
        groupPosition: Int,
        childPosition: Int
    ) {
        // Every row must be a MessageItem, or the cast throws.
        val messageItem: MessageItem =
            messageGroupList[groupPosition].messageRows[childPosition] as MessageItem
        holder.get<AppCompatTextView>(R.id.tv_message_title)?.apply {
            isSelected = true
            text = messageItem.title
        }
        // The marker is set both ways because holders are recycled: it is visible only while the
        // message is unread.
        holder.get<View>(R.id.tv_read_mark)?.visibility =
            if (!messageItem.isRead) View.VISIBLE else View.GONE
        holder.get<AppCompatTextView>(R.id.tv_message_content)?.text =
            messageItem.content
    }

    /**
     * This reuses the shared empty layout but replaces its tip text with wording for the message
     * list.
     */
    override fun getEmptyView(group: ViewGroup?): View {
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.status_empty_view, group, false)
        emptyView.findViewById<AppCompatTextView>(R.id.tv_empty_tips)?.apply {
            text = "您还未收到相关消息"
        }
        return emptyView
    }
}
