/*
 * Binds each string in the list to the ivVirtual image of an item view through the project's load
 * extension, so every item must be a path or address that load accepts.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.widget.ImageView
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.ui.helper.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VirtualBgAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.ivVirtual).run {
            load(item)
        }
    }
}
