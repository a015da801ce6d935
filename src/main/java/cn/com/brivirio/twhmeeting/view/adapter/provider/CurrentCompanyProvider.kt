/*
 * Draws the current company row in a provider-based list. It is picked for items whose view type
 * equals COMPANY_TYPE_CURRENT.type. It fills the name, shows or hides the member count and loads
 * the logo as a circle.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import android.widget.ImageView
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.ClientInfo
import cn.com.brivirio.twhmeeting.meeting.data.enums.CompanyType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CurrentCompanyProvider : BaseItemProvider<ClientInfo>() {

    override val itemViewType: Int = CompanyType.COMPANY_TYPE_CURRENT.type

    override val layoutId: Int = R.layout.item_current_company_info

    override fun convert(helper: BaseViewHolder, item: ClientInfo) {
        helper.setText(R.id.tv_company_name, item.clientName)
        // Passing true hides the count, so the default client shows no member count; the text
        // below is still set either way.
        helper.setGone(R.id.tv_company_member_count, item.isDefaultClient)
        helper.setText(R.id.tv_company_member_count, item.userCount.toString())

        val ciLog = helper.getView<ImageView>(R.id.iv_company_logo)

        // CenterCrop runs first to fill the view, then CircleCrop clips the result to a circle.
        Glide.with(context).load(item.clientLogo)
            .transform(MultiTransformation(CenterCrop(), CircleCrop()))
            .into(ciLog)
    }
}
