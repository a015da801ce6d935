/*
 * A banner page holder for HomeBannerItem data that carries the view binding of the time banner
 * layout.
 */
package cn.com.brivirio.twhmeeting.view.adapter

import android.view.View
import cn.com.brivirio.twhmeeting.databinding.ItemHomeBannerTimeBinding
import cn.com.brivirio.twhmeeting.meeting.data.bean.HomeBannerItem
import com.zhpan.bannerview.BaseViewHolder

class ViewBindingTimeViewHolder(itemView: View) : BaseViewHolder<HomeBannerItem>(itemView) {

    /**
     * lateinit, so it must be assigned before any read.
     */
    lateinit var viewBinding: ItemHomeBannerTimeBinding
}
