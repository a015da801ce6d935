/*
 * A banner page holder for integer page data that carries the guide page view binding.
 */
package cn.com.brivirio.twhmeeting.view.adapter

import android.view.View
import cn.com.brivirio.twhmeeting.databinding.ItemGuidePageBinding
import com.zhpan.bannerview.BaseViewHolder

class ViewBindingGuidePageHolder(itemView: View) : BaseViewHolder<Int>(itemView) {
    /**
     * lateinit, so it must be assigned before the first read.
     */
    lateinit var viewBinding: ItemGuidePageBinding
}
