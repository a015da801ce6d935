/*
 * Binds one "other company" row. It shows the client's name, its member count (hidden for the
 * default client) and a round logo. Tapping anywhere on the row hands that ClientInfo to the
 * optional switchCallback.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import android.view.View
import android.widget.ImageView
import cn.com.brivirio.toolkit.glide.GlideRequests
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.ClientInfo
import cn.com.brivirio.twhmeeting.meeting.data.enums.CompanyType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * With no switchCallback, tapping a row does nothing.
 */
class OtherCompanyProvider(val switchCallback: ((ClientInfo) -> Unit)? = null) : BaseItemProvider<ClientInfo>() {

    override val layoutId: Int = R.layout.item_other_company_info

    override val itemViewType: Int = CompanyType.COMPANY_TYPE_OTHER.type
    override fun convert(helper: BaseViewHolder, item: ClientInfo) {
        helper.setText(R.id.tv_company_name, item.clientName)
        // setGone hides the count view whenever isDefaultClient is true; the next line still sets
        // its text either way.
        helper.setGone(R.id.tv_company_member_count,item.isDefaultClient)
        helper.setText(R.id.tv_company_member_count,"${item.userCount}")
        // The logo is first center-cropped to fill the view and then circle-cropped, so the circle
        // is cut from an image that already fills the square.
        val imageView = helper.getView<ImageView>(R.id.iv_company_logo)
        (Glide.with(context) as GlideRequests).load(item.clientLogo)
            .transform(MultiTransformation(CenterCrop(),
                CircleCrop()))
            .into(imageView)
    }

    /**
     * Fires for a tap on the whole item view, not on a child view.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: ClientInfo, position: Int) {
        switchCallback?.invoke(data)
    }
}
