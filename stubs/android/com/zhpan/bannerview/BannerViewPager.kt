// Stand-in for BannerViewPager (not served by any registry): pages through its items with an adapter in a ViewPager2 and draws a page indicator.
package com.zhpan.bannerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.bannerview.manager.BannerManager
import com.zhpan.bannerview.manager.BannerOptions

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    protected val mList: MutableList<T> = mutableListOf()
    internal var onPageClick: ((Int, View) -> Unit)? = null

    abstract fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)
    abstract fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<T>
    abstract fun getLayoutId(viewType: Int): Int
    open fun getViewType(position: Int): Int = 0

    internal fun setData(list: List<T>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = mList.size
    override fun getItemViewType(position: Int) = getViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        // a page always fills the banner
        itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        return createViewHolder(parent, itemView, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        bindData(holder, mList[position], position, mList.size)
        holder.itemView.setOnClickListener { onPageClick?.invoke(holder.bindingAdapterPosition, it) }
    }
}

/** It shows its pages once create() has run; there is no automatic paging, so it needs no lifecycle. */
class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnPageClickListener {
        fun onPageClick(position: Int, view: View?)
    }

    val mBannerManager = BannerManager()
    var mBannerPagerAdapter: BaseBannerAdapter<T>? = null
    var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private val viewPager = ViewPager2(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var items: List<T> = emptyList()
    private var pageClickListener: OnPageClickListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    val data: List<T> get() = items
    val currentItem: Int get() = viewPager.currentItem

    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
                onPageChangeCallback?.onPageScrolled(position, offset, offsetPixels)
            }

            override fun onPageSelected(position: Int) {
                invalidate()
                onPageChangeCallback?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                onPageChangeCallback?.onPageScrollStateChanged(state)
            }
        })
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) = viewPager.setCurrentItem(item, smoothScroll)

    /**
     * The lifecycle argument is ignored and only this view is returned, unlike the BannerViewPager
     * library, where the registry is observed so that automatic paging stops and restarts with the
     * owner's lifecycle.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setLifecycleRegistry(lifecycle: Lifecycle) = this

    fun setIndicatorMargin(margin: Int) = apply {
        mBannerManager.bannerOptions.mIndicatorMargin = BannerOptions.IndicatorMargin(margin)
    }

    fun setIndicatorHeight(height: Int) = apply { mBannerManager.bannerOptions.mIndicatorOptions.sliderHeight = height }

    fun setIndicatorSliderGap(gap: Int) = apply { mBannerManager.bannerOptions.mIndicatorOptions.sliderGap = gap }

    fun setAdapter(adapter: BaseBannerAdapter<T>) = apply { mBannerPagerAdapter = adapter }

    fun setOnPageClickListener(listener: OnPageClickListener) = apply { pageClickListener = listener }

    /**
     * This stub only binds the adapter to a plain ViewPager2, so pages neither auto-scroll nor
     * loop, whereas the library's create() turns on auto-play and endless looping by default.
     */
    fun create() {
        val adapter = mBannerPagerAdapter ?: throw IllegalStateException("set an adapter before create()")
        adapter.onPageClick = { position, view -> pageClickListener?.onPageClick(position, view) }
        adapter.setData(items)
        viewPager.adapter = adapter
    }

    /** Without an adapter the list is ignored. */
    fun refreshData(list: List<T>?) {
        if (mBannerPagerAdapter == null) return
        items = list.orEmpty().toList()
        mBannerPagerAdapter?.setData(items)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val count = items.size
        if (count < 2) return
        val options = mBannerManager.bannerOptions
        val density = resources.displayMetrics.density
        val sliderHeight = options.mIndicatorOptions.sliderHeight.takeIf { it > 0 } ?: (2 * density).toInt()
        val gap = options.mIndicatorOptions.sliderGap.toFloat()
        val sliderWidth = 8 * density
        val bottom = (height - (options.mIndicatorMargin?.margin ?: (10 * density).toInt())).toFloat()
        var left = (width - count * sliderWidth - (count - 1) * gap) / 2
        for (i in 0 until count) {
            paint.color = if (i == currentItem) 0xFFFFFFFF.toInt() else 0x80FFFFFF.toInt()
            canvas.drawRect(left, bottom - sliderHeight, left + sliderWidth, bottom, paint)
            left += sliderWidth + gap
        }
    }
}
