/*
 * Binds an uploaded picture tile and handles its delete button. convert loads the item's image
 * with rounded corners. Tapping the delete view removes that item from the owning adapter and then
 * calls dataCallback, so the caller can react to the changed list.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import android.view.View
import android.widget.ImageView
import cn.com.brivirio.toolkit.glide.GlideRequests
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.bean.UploadPictureItem
import cn.com.brivirio.twhmeeting.meeting.data.enums.UploadPictureType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UploadPictureProvider(val dataCallback: () -> Unit) : BaseItemProvider<UploadPictureItem>() {

    /**
     * Registering tv_delete here is what makes onChildClick get taps from that view; without it,
     * delete taps never arrive.
     */
    init {
        addChildClickViewIds(R.id.tv_delete)
    }

    override val layoutId: Int = R.layout.item_upload_picture

    override val itemViewType: Int = UploadPictureType.UPLOAD_PICTURE_TYPE.type

    override fun convert(helper: BaseViewHolder, item: UploadPictureItem) {
        // The image is center-cropped first, then all four corners are rounded by the dp_6
        // dimension, so the corners are cut on the cropped image.
        val uploadImageView = helper.getView<ImageView>(R.id.iv_upload_picture)
        (Glide.with(context) as GlideRequests).load(item.imageResource)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    GranularRoundedCorners(
                        context.resources.getDimension(R.dimen.dp_6),
                        context.resources.getDimension(R.dimen.dp_6),
                        context.resources.getDimension(R.dimen.dp_6),
                        context.resources.getDimension(R.dimen.dp_6)
                    )
                )
            )
            .into(uploadImageView)
    }
    /**
     * Removal happens before dataCallback runs, so the callback sees the list without this item.
     * If getAdapter() returns null, nothing is removed but the callback still runs.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: UploadPictureItem, position: Int) {
        getAdapter()?.removeAt(position)
        dataCallback()
    }

}
