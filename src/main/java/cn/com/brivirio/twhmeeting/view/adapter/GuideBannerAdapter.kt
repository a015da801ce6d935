/*
 * Shows guide pages whose items are drawable resource ids. Each id is used both as the page's view
 * type and as the image it displays, and every page is inflated from item_guide_page and bound
 * through view binding.
 */
package cn.com.brivirio.twhmeeting.view.adapter

import android.view.View
import android.view.ViewGroup
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ItemGuidePageBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * Description: 引导页适配器
 */
class GuideBannerAdapter : BaseBannerAdapter<Int>() {

    /**
     * The cast holds because createViewHolder only ever returns ViewBindingGuidePageHolder.
     */
    override fun bindData(holder: BaseViewHolder<Int>, data: Int, position: Int, pageSize: Int) {
        (holder as ViewBindingGuidePageHolder).viewBinding.ivGuidePage.setImageResource(
            data
        )
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<Int> {
        val binding = ItemGuidePageBinding.bind(itemView)
        val vh = ViewBindingGuidePageHolder(binding.root)
        vh.viewBinding = binding
        return vh
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_guide_page
    }

    override fun getViewType(position: Int): Int {
        // Using the drawable id as the view type gives each distinct image its own view type,
        // while getLayoutId ignores it and returns the same layout.
        return mList[position]
    }
}
