// Stand-in for GroupedRecyclerViewAdapter (not served by any registry): keeps the header of the top group pinned over its RecyclerView while sticky.
package com.donkingliang.groupedadapter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter

class StickyHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    @JvmField var isSticky = true
    private var header: RecyclerView.ViewHolder? = null

    fun setSticky(sticky: Boolean) {
        isSticky = sticky
        header?.itemView?.visibility = View.GONE
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is RecyclerView) child.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update(recyclerView)
        })
    }

    /**
     * This stub only pins the current group's header and rebinds it on every scroll; the library
     * also slides it up as the next group's header arrives.
     */
    private fun update(list: RecyclerView) {
        val adapter = list.adapter as? GroupedRecyclerViewAdapter
        val first = (list.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val group = if (first == RecyclerView.NO_POSITION || adapter == null) -1 else adapter.locate(first).first
        if (!isSticky || adapter == null || group < 0 || !adapter.hasHeader()) {
            header?.itemView?.visibility = View.GONE
            return
        }
        val holder = header ?: adapter.createViewHolder(this, GroupedRecyclerViewAdapter.TYPE_HEADER).also {
            header = it
            addView(it.itemView)
        }
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, adapter.headerPosition(group))
        holder.itemView.visibility = View.VISIBLE
    }
}
