// Stand-in for GroupedRecyclerViewAdapter (not served by any registry): lays groups out as header, children, footer rows and maps each row to its group and child.
package com.donkingliang.groupedadapter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.donkingliang.groupedadapter.holder.BaseViewHolder

/** With setShowEmptyView(true) and no rows, it shows getEmptyView in one row. */
abstract class GroupedRecyclerViewAdapter(private val ownerContext: Context) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * This listener receives only the two positions; the library's listener also receives the
     * adapter and the holder.
     */
    fun interface OnChildClickListener {
        fun onChildClick(groupPosition: Int, childPosition: Int)
    }

    private var showEmptyView = false
    private var childClickListener: OnChildClickListener? = null
    private var childViewClick: ((View, Int) -> Unit)? = null

    abstract fun getGroupCount(): Int
    abstract fun getChildrenCount(groupPosition: Int): Int
    /**
     * In this stub hasHeader and hasFooter apply to every group at once; the library asks them
     * separately for each group position.
     */
    abstract fun hasHeader(): Boolean
    abstract fun hasFooter(): Boolean
    abstract fun getHeaderLayout(): Int
    abstract fun getFooterLayout(): Int
    abstract fun getChildLayout(): Int
    abstract fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int)
    /**
     * This method gets no holder and no group, so a footer row is never filled here; the library
     * passes both.
     */
    abstract fun onBindFooterViewHolder()
    abstract fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int)
    open fun getEmptyView(group: ViewGroup?): View = View(ownerContext)

    fun setShowEmptyView(show: Boolean) {
        showEmptyView = show
        notifyDataSetChanged()
    }

    fun setOnChildClickListener(listener: OnChildClickListener?) {
        childClickListener = listener
    }

    /** The tapped child row's view and its position within its group. */
    fun setOnChildClickListener(listener: (view: View, childPosition: Int) -> Unit) {
        childViewClick = listener
    }

    private fun groupSize(group: Int) =
        (if (hasHeader()) 1 else 0) + getChildrenCount(group) + (if (hasFooter()) 1 else 0)

    private fun rowCount() = (0 until getGroupCount()).sumOf { groupSize(it) }

    /** The group of a row, and the row's index within the group (0 is the header when there is one). */
    internal fun locate(position: Int): Pair<Int, Int> {
        var first = 0
        for (group in 0 until getGroupCount()) {
            val size = groupSize(group)
            if (position < first + size) return group to position - first
            first += size
        }
        return -1 to -1
    }

    /** The row of a group's header. */
    internal fun headerPosition(group: Int) = (0 until group).sumOf { groupSize(it) }

    override fun getItemCount(): Int = rowCount().let { if (it == 0 && showEmptyView) 1 else it }

    override fun getItemViewType(position: Int): Int {
        if (rowCount() == 0) return TYPE_EMPTY
        val (group, index) = locate(position)
        return when {
            hasHeader() && index == 0 -> TYPE_HEADER
            hasFooter() && index == groupSize(group) - 1 -> TYPE_FOOTER
            else -> TYPE_CHILD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layout = when (viewType) {
            TYPE_HEADER -> getHeaderLayout()
            TYPE_FOOTER -> getFooterLayout()
            TYPE_CHILD -> getChildLayout()
            else -> return BaseViewHolder(getEmptyView(parent))
        }
        return BaseViewHolder(LayoutInflater.from(ownerContext).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val (group, index) = locate(position)
        when (getItemViewType(position)) {
            TYPE_HEADER -> onBindHeaderViewHolder(holder, group)
            TYPE_FOOTER -> onBindFooterViewHolder()
            TYPE_CHILD -> {
                val child = index - if (hasHeader()) 1 else 0
                onBindChildViewHolder(holder, group, child)
                holder.itemView.setOnClickListener {
                    childClickListener?.onChildClick(group, child)
                    childViewClick?.invoke(it, child)
                }
            }
        }
    }

    internal companion object {
        const val TYPE_HEADER = 1
        const val TYPE_FOOTER = 2
        const val TYPE_CHILD = 3
        const val TYPE_EMPTY = 4
    }
}
