/*
 * Binds one ViewPager2 page, which holds a list of members, to a flexbox-laid-out RecyclerView
 * with a new GalleryAdapter. Each adapter is stored in adapterMap under its page position. A
 * double click on a member goes through MemberPreviewOpener, and BigPreviewDismissCallback later
 * uses adapterMap to redraw that member on the visible page. Touches on the page post single-tap
 * events through GalleryTouchListener.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import cn.com.brivirio.rtclib.data.NEMemberWrapper
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.view.activity.meeting.GalleryAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class GalleryItemBinder : BaseItemBinder<ArrayList<NEMemberWrapper>, GalleryItemBinder.MyViewHolder>() {
    /**
     * Holds the position of the most recently bound page; every convert overwrites it.
     */
    var pageIndex = 0

    // 维护每个页面的adapter，按页面位置保存
    val adapterMap = HashMap<Int, GalleryAdapter>()
    override fun convert(holder: MyViewHolder, data: ArrayList<NEMemberWrapper>) {
        val models = data
        val layoutManager = FlexboxLayoutManager(context)
        // Up to four cards start at the left edge, and more are centered; for example, 3 gives
        // FLEX_START and 6 gives CENTER.
        val first =
            if (models.size <= 4) JustifyContent.FLEX_START else JustifyContent.CENTER
        layoutManager.justifyContent = first
        layoutManager.alignItems = AlignItems.CENTER
        holder.rvGallery.layoutManager = layoutManager
        // 针对一张卡片和多张卡片的情况分别设置布局参数
        if (models.size == 1) {
            // 只有一张卡片时，宽度铺满
            holder.rvGallery.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // This branch changes the existing params in place, while the other branch replaces
            // them, so a recycled holder keeps whatever params type it was last given.
            holder.rvGallery.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // 多张卡片时，宽高均自适应内容
            holder.rvGallery.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        holder.rvGallery.setHasFixedSize(true)
        pageIndex = holder.absoluteAdapterPosition
        // Each bind creates a fresh adapter and replaces the map entry for this position, so
        // lookups always get the adapter bound last for that page.
        val galleryAdapter = GalleryAdapter()
        galleryAdapter.setList(models)
        galleryAdapter.onItemDoubleClick = MemberPreviewOpener(this)
        adapterMap[pageIndex] = galleryAdapter
        holder.rvGallery.adapter = galleryAdapter
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_gallery, parent, false
        )
        return MyViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: MyViewHolder) {
        val memberAdapter = adapter as MeetingMemberAdapter
        memberAdapter.bigSmall
        val index = holder.absoluteAdapterPosition
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class MyViewHolder(view: View) : BaseViewHolder(view) {
        val rvGallery = getView<RecyclerView>(R.id.rvGallery)

        init {
            val gallery = getView<LinearLayout>(R.id.llGallery)
            // Both the list and its container get the listener, so a lift over either one posts a
            // single tap.
            val views = arrayOf(rvGallery, gallery)
            val length = views.size
            for (i in 0 until length) {
                views[i].setOnTouchListener(GalleryTouchListener())
            }
        }
    }
}
